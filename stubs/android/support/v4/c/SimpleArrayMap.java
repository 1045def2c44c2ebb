// Stand-in for the support library's array-backed map (SimpleArrayMap), which ArrayMap extends.
// hashes = key hashes, array = keys and values interleaved (key at 2i, value at 2i+1), size = number of entries.
// Lookups are linear scans.
package android.support.v4.c;

import java.util.Map;

public class SimpleArrayMap
{
	int[] hashes = new int[0];
	Object[] array = new Object[0];
	int size = 0;

	// index of the null key, or -1
	int indexOfNull()
	{
		for (int i = 0; i < this.size; i++)
			if (this.array[i << 1] == null)
				return i;
		return -1;
	}

	// index of a non-null key with the given hash, or -1
	int indexOf(Object key, int hash)
	{
		for (int i = 0; i < this.size; i++)
			if (this.hashes[i] == hash && key.equals(this.array[i << 1]))
				return i;
		return -1;
	}

	// index of the first entry holding this value, or -1
	int indexOfValue(Object value)
	{
		for (int i = 0; i < this.size; i++)
		{
			Object v = this.array[(i << 1) + 1];
			if (value == null ? v == null : value.equals(v))
				return i;
		}
		return -1;
	}

	private int indexOfKey(Object key)
	{
		return key == null ? indexOfNull() : indexOf(key, key.hashCode());
	}

	// grows the storage to hold at least minCap entries
	public void ensureCapacity(int minCap)
	{
		if (this.hashes.length < minCap)
		{
			int[] newHashes = new int[minCap];
			Object[] newArray = new Object[minCap << 1];
			System.arraycopy(this.hashes, 0, newHashes, 0, this.size);
			System.arraycopy(this.array, 0, newArray, 0, this.size << 1);
			this.hashes = newHashes;
			this.array = newArray;
		}
	}

	public Object setValueAt(int index, Object value)
	{
		int i = (index << 1) + 1;
		Object old = this.array[i];
		this.array[i] = value;
		return old;
	}

	public Object removeAt(int index)
	{
		Object old = this.array[(index << 1) + 1];
		int moved = this.size - index - 1;
		if (moved > 0)
		{
			System.arraycopy(this.hashes, index + 1, this.hashes, index, moved);
			System.arraycopy(this.array, (index + 1) << 1, this.array, index << 1, moved << 1);
		}
		this.size--;
		this.hashes[this.size] = 0;
		this.array[this.size << 1] = null;
		this.array[(this.size << 1) + 1] = null;
		return old;
	}

	public Object put(Object key, Object value)
	{
		int index = indexOfKey(key);
		if (index >= 0)
			return setValueAt(index, value);
		if (this.size >= this.hashes.length)
			ensureCapacity(this.size < 4 ? 4 : this.size + (this.size >> 1));
		this.hashes[this.size] = key == null ? 0 : key.hashCode();
		// New keys are appended, so an index follows insertion order; the library keeps entries
		// sorted by key hash, so its index order follows the hashes.
		this.array[this.size << 1] = key;
		this.array[(this.size << 1) + 1] = value;
		this.size++;
		return null;
	}

	public Object get(Object key)
	{
		int index = indexOfKey(key);
		return index >= 0 ? this.array[(index << 1) + 1] : null;
	}

	public Object remove(Object key)
	{
		int index = indexOfKey(key);
		return index >= 0 ? removeAt(index) : null;
	}

	public boolean containsKey(Object key)
	{
		return indexOfKey(key) >= 0;
	}

	public boolean containsValue(Object value)
	{
		return indexOfValue(value) >= 0;
	}

	public int size()
	{
		return this.size;
	}

	public boolean isEmpty()
	{
		return this.size == 0;
	}

	public void clear()
	{
		this.hashes = new int[0];
		this.array = new Object[0];
		this.size = 0;
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
			return true;
		if (!(object instanceof Map))
			return false;
		Map map = (Map)object;
		if (map.size() != this.size)
			return false;
		for (int i = 0; i < this.size; i++)
		{
			Object key = this.array[i << 1];
			Object value = this.array[(i << 1) + 1];
			Object other = map.get(key);
			if (value == null ? (other != null || !map.containsKey(key)) : !value.equals(other))
				return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		int result = 0;
		for (int i = 0; i < this.size; i++)
		{
			Object value = this.array[(i << 1) + 1];
			result += this.hashes[i] ^ (value == null ? 0 : value.hashCode());
		}
		return result;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < this.size; i++)
		{
			if (i > 0)
				sb.append(", ");
			sb.append(this.array[i << 1]).append('=').append(this.array[(i << 1) + 1]);
		}
		return sb.append('}').toString();
	}
}
