// Stand-in for the support library's map views helper (MapCollections), which ArrayMapCollections extends.
// Its col* hooks reach the map (colGetEntry(i, 0|1) is the key/value at i); getEntrySet(), getKeySet() and
// getValues() are the entrySet, keySet and values views over those hooks.
package android.support.v4.c;

import java.util.AbstractCollection;
import java.util.AbstractSet;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;
import java.util.NoSuchElementException;
import java.util.Set;

abstract class MapCollections
{
	protected abstract int colGetSize();
	protected abstract int colIndexOfKey(Object key);
	protected abstract Object colGetEntry(int index, int offset);
	protected abstract Object colSetValue(int index, Object value);
	protected abstract void colRemoveAt(int index);
	protected abstract void colPut(Object key, Object value);
	protected abstract int colIndexOfValue(Object value);
	protected abstract Map colGetMap();
	protected abstract void colClear();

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
			return index + 1 < colGetSize();
		}

		public Object next()
		{
			if (!hasNext())
				throw new NoSuchElementException();
			index++;
			removable = true;
			return offset < 0 ? new Entry(index) : colGetEntry(index, offset);
		}

		public void remove()
		{
			if (!removable)
				throw new IllegalStateException();
			colRemoveAt(index);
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
			this.key = colGetEntry(index, 0);
			this.value = colGetEntry(index, 1);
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
			int index = colIndexOfKey(key);
			if (index >= 0)
				old = colSetValue(index, value);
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

	/**
	 * Each call builds a new view; the library's getEntrySet, getKeySet and getValues create their
	 * view once and then return that same object.
	 */
	public Set getEntrySet()
	{
		return new AbstractSet()
		{
			public Iterator iterator()
			{
				return new ViewIterator(-1);
			}

			public int size()
			{
				return colGetSize();
			}

			public void clear()
			{
				colClear();
			}

			// Here add puts the entry into the map and reports whether the map changed; the
			// library's entry-set view throws UnsupportedOperationException from add.
			public boolean add(Object o)
			{
				Map.Entry e = (Map.Entry)o;
				int index = colIndexOfKey(e.getKey());
				Object old = index >= 0 ? colGetEntry(index, 1) : null;
				colPut(e.getKey(), e.getValue());
				return index < 0 || (old == null ? e.getValue() != null : !old.equals(e.getValue()));
			}
		};
	}

	public Set getKeySet()
	{
		return new AbstractSet()
		{
			public Iterator iterator()
			{
				return new ViewIterator(0);
			}

			public int size()
			{
				return colGetSize();
			}

			public boolean contains(Object o)
			{
				return colIndexOfKey(o) >= 0;
			}

			public boolean remove(Object o)
			{
				int index = colIndexOfKey(o);
				if (index < 0)
					return false;
				colRemoveAt(index);
				return true;
			}

			public void clear()
			{
				colClear();
			}
		};
	}

	public Collection getValues()
	{
		return new AbstractCollection()
		{
			public Iterator iterator()
			{
				return new ViewIterator(1);
			}

			public int size()
			{
				return colGetSize();
			}

			public boolean contains(Object o)
			{
				return colIndexOfValue(o) >= 0;
			}

			public boolean remove(Object o)
			{
				int index = colIndexOfValue(o);
				if (index < 0)
					return false;
				colRemoveAt(index);
				return true;
			}

			public void clear()
			{
				colClear();
			}
		};
	}
}
