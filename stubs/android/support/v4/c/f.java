// Stand-in for the support library's map views helper (MapCollections, obfuscated as "f"), which b_2 extends.
// Written from b_2's hooks: a() size, a(key) index of key, a(i,0|1) key/value at i, a(i,value) set value,
// a(i) remove at i, a(key,value) put, b(value) index of value, b() the map, c() clear.
// d(), e(), f() are the entrySet, keySet and values views over those hooks.
package android.support.v4.c;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

abstract class f
{
	protected abstract int a();
	protected abstract int a(Object key);
	protected abstract Object a(int index, int offset);
	protected abstract Object a(int index, Object value);
	protected abstract void a(int index);
	protected abstract void a(Object key, Object value);
	protected abstract int b(Object value);
	protected abstract Map b();
	protected abstract void c();

	// walks the entries by index; offset 0 gives keys, 1 values, -1 entries
	private class ViewIterator implements Iterator
	{
		final int offset;
		int index = -1;
		boolean removable = false;

		ViewIterator(int offset)
		{
			this.offset = offset;
		}

		public boolean hasNext()
		{
			return index + 1 < a();
		}

		public Object next()
		{
			if (!hasNext())
				throw new NoSuchElementException();
			index++;
			removable = true;
			return offset < 0 ? new Entry(index) : a(index, offset);
		}

		public void remove()
		{
			if (!removable)
				throw new IllegalStateException();
			a(index);
			index--;
			removable = false;
		}
	}

	// an entry keeps its key, so it stays usable after the iterator removed it; setValue writes through
	private class Entry implements Map.Entry
	{
		final Object key;
		Object value;

		Entry(int index)
		{
			this.key = a(index, 0);
			this.value = a(index, 1);
		}

		public Object getKey()
		{
			return key;
		}

		public Object getValue()
		{
			return value;
		}

		public Object setValue(Object value)
		{
			Object old = this.value;
			int index = a(key);
			if (index >= 0)
				old = a(index, value);
			this.value = value;
			return old;
		}

		@Override
		public boolean equals(Object o)
		{
			if (!(o instanceof Map.Entry))
				return false;
			Map.Entry e = (Map.Entry)o;
			Object k = getKey(), v = getValue();
			return (k == null ? e.getKey() == null : k.equals(e.getKey()))
				&& (v == null ? e.getValue() == null : v.equals(e.getValue()));
		}

		@Override
		public int hashCode()
		{
			Object k = getKey(), v = getValue();
			return (k == null ? 0 : k.hashCode()) ^ (v == null ? 0 : v.hashCode());
		}

		@Override
		public String toString()
		{
			return getKey() + "=" + getValue();
		}
	}

	public Set d()
	{
		return new AbstractSet()
		{
			public Iterator iterator()
			{
				return new ViewIterator(-1);
			}

			public int size()
			{
				return a();
			}

			public void clear()
			{
				c();
			}

			public boolean add(Object o)
			{
				Map.Entry e = (Map.Entry)o;
				int index = a(e.getKey());
				Object old = index >= 0 ? a(index, 1) : null;
				a(e.getKey(), e.getValue());
				return index < 0 || (old == null ? e.getValue() != null : !old.equals(e.getValue()));
			}
		};
	}

	public Set e()
	{
		return new AbstractSet()
		{
			public Iterator iterator()
			{
				return new ViewIterator(0);
			}

			public int size()
			{
				return a();
			}

			public boolean contains(Object o)
			{
				return a(o) >= 0;
			}

			public boolean remove(Object o)
			{
				int index = a(o);
				if (index < 0)
					return false;
				a(index);
				return true;
			}

			public void clear()
			{
				c();
			}
		};
	}

	public Collection f()
	{
		return new AbstractCollection()
		{
			public Iterator iterator()
			{
				return new ViewIterator(1);
			}

			public int size()
			{
				return a();
			}

			public boolean contains(Object o)
			{
				return b(o) >= 0;
			}

			public boolean remove(Object o)
			{
				int index = b(o);
				if (index < 0)
					return false;
				a(index);
				return true;
			}

			public void clear()
			{
				c();
			}
		};
	}
}
