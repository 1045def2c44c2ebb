/*
 * Adds java.util.Map's view methods on top of SimpleArrayMap's storage. entrySet, keySet and
 * values all come from one ArrayMapCollections helper, which is created on first use and bound to
 * this map.
 */
package android.support.v4.c;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class ArrayMap extends SimpleArrayMap
  implements Map
{
  MapCollections collections;
  public ArrayMap()
  {
  }
  private MapCollections getCollection()
  {
    if (this.collections == null)
    {
      this.collections = new ArrayMapCollections(this);
    }
    return this.collections;
  }
  @Override
  public Set entrySet()
  {
    return getCollection().getEntrySet();
  }
  @Override
  public Set keySet()
  {
    return getCollection().getKeySet();
  }
  @Override
  public void putAll(Map map)
  {
    // Room for both sizes is reserved once before the loop. Duplicate keys only overwrite through
    // put, so the reserved room can exceed the final size.
    ensureCapacity(this.size + map.size());
    Iterator i = map.entrySet().iterator();
    while (i.hasNext())
    {
      Map.Entry entry = (Map.Entry)i.next();
      put(entry.getKey(), entry.getValue());
    }
  }
  @Override
  public Collection values()
  {
    return getCollection().getValues();
  }
}
