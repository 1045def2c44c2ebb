package android.support.v4.c;

import java.util.Map;

class b_2 extends f
{
	final a_2 a;
  b_2(a_2 map)
  {
    this.a = map;
  }
  @Override
  protected int a()
  {
    return this.a.h;
  }
  @Override
  protected int a(Object key)
  {
    return key == null ? this.a.a() : this.a.a(key, key.hashCode());
  }
  @Override
  protected Object a(int index, int offset)
  {
    return this.a.g[(index << 1) + offset];
  }
  @Override
  protected Object a(int index, Object value)
  {
    return this.a.a(index, value);
  }
  @Override
  protected void a(int index)
  {
    this.a.d(index);
  }
  @Override
  protected void a(Object key, Object value)
  {
    this.a.put(key, value);
  }
  @Override
  protected int b(Object value)
  {
    return this.a.a(value);
  }
  @Override
  protected Map b()
  {
    return this.a;
  }
  @Override
  protected void c()
  {
    this.a.clear();
  }
}
