/*
 * Exposes an ArrayMap through the MapCollections hooks. Each col* method either reads the wrapped
 * map's size or backing array directly or forwards a lookup, write, removal, insert or clear to
 * the map. The map stays the only storage, so anything built on these hooks sees and changes its
 * live contents.
 */
package android.support.v4.c;

import java.util.Map;

class ArrayMapCollections extends MapCollections
{
	final ArrayMap map;
  ArrayMapCollections(ArrayMap map)
  {
    this.map = map;
  }
  @Override
  protected int colGetSize()
  {
    return this.map.size;
  }
  @Override
  protected int colIndexOfKey(Object key)
  {
    return key == null ? this.map.indexOfNull() : this.map.indexOf(key, key.hashCode());
  }
  @Override
  protected Object colGetEntry(int index, int offset)
  {
    // The backing array holds two slots per entry, so entry 3 with offset 1 reads array[7].
    return this.map.array[(index << 1) + offset];
  }
  @Override
  protected Object colSetValue(int index, Object value)
  {
    return this.map.setValueAt(index, value);
  }
  @Override
  protected void colRemoveAt(int index)
  {
    this.map.removeAt(index);
  }
  @Override
  protected void colPut(Object key, Object value)
  {
    this.map.put(key, value);
  }
  @Override
  protected int colIndexOfValue(Object value)
  {
    return this.map.indexOfValue(value);
  }
  @Override
  protected Map colGetMap()
  {
    return this.map;
  }
  @Override
  protected void colClear()
  {
    this.map.clear();
  }
}
