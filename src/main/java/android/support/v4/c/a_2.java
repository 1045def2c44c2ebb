package android.support.v4.c;

import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class a_2 extends l
  implements Map
{
  f a;
  public a_2()
  {
  }
  private f b()
  {
    if (this.a == null)
    {
      this.a = new b_2(this);
    }
    return this.a;
  }
  @Override
  public Set entrySet()
  {
    return b().d();
  }
  @Override
  public Set keySet()
  {
    return b().e();
  }
  @Override
  public void putAll(Map map)
  {
    a(this.h + map.size());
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
    return b().f();
  }
}
