// Stand-in for the support library's array-backed map (SimpleArrayMap, obfuscated as "l"), which a_2 extends.
// Written from its callers in a_2/b_2: f = key hashes, g = keys and values interleaved (key at 2i, value at 2i+1),
// h = size. Lookups are linear scans.
package android.support.v4.c;

import java.util.Map;

public class l
{
	int[] f = new int[0];
	Object[] g = new Object[0];
	int h = 0;

	// index of the null key, or -1
	int a()
	{
		for (int i = 0; i < this.h; i++)
			if (this.g[i << 1] == null)
				return i;
		return -1;
	}

	// index of a non-null key with the given hash, or -1
	int a(Object key, int hash)
	{
		for (int i = 0; i < this.h; i++)
			if (this.f[i] == hash && key.equals(this.g[i << 1]))
				return i;
		return -1;
	}

	// index of the first entry holding this value, or -1
	int a(Object value)
	{
		for (int i = 0; i < this.h; i++)
		{
			Object v = this.g[(i << 1) + 1];
			if (value == null ? v == null : value.equals(v))
				return i;
		}
		return -1;
	}

	private int indexOfKey(Object key)
	{
		return key == null ? a() : a(key, key.hashCode());
	}

	// grows the storage to hold at least minCap entries
	public void a(int minCap)
	{
		if (this.f.length < minCap)
		{
			int[] hashes = new int[minCap];
			Object[] array = new Object[minCap << 1];
			System.arraycopy(this.f, 0, hashes, 0, this.h);
			System.arraycopy(this.g, 0, array, 0, this.h << 1);
			this.f = hashes;
			this.g = array;
		}
	}

	public Object a(int index, Object value)
	{
		int i = (index << 1) + 1;
		Object old = this.g[i];
		this.g[i] = value;
		return old;
	}

	public Object d(int index)
	{
		Object old = this.g[(index << 1) + 1];
		int moved = this.h - index - 1;
		if (moved > 0)
		{
			System.arraycopy(this.f, index + 1, this.f, index, moved);
			System.arraycopy(this.g, (index + 1) << 1, this.g, index << 1, moved << 1);
		}
		this.h--;
		this.f[this.h] = 0;
		this.g[this.h << 1] = null;
		this.g[(this.h << 1) + 1] = null;
		return old;
	}

	public Object put(Object key, Object value)
	{
		int index = indexOfKey(key);
		if (index >= 0)
			return a(index, value);
		if (this.h >= this.f.length)
			a(this.h < 4 ? 4 : this.h + (this.h >> 1));
		this.f[this.h] = key == null ? 0 : key.hashCode();
		this.g[this.h << 1] = key;
		this.g[(this.h << 1) + 1] = value;
		this.h++;
		return null;
	}

	public Object get(Object key)
	{
		int index = indexOfKey(key);
		return index >= 0 ? this.g[(index << 1) + 1] : null;
	}

	public Object remove(Object key)
	{
		int index = indexOfKey(key);
		return index >= 0 ? d(index) : null;
	}

	public boolean containsKey(Object key)
	{
		return indexOfKey(key) >= 0;
	}

	public boolean containsValue(Object value)
	{
		return a(value) >= 0;
	}

	public int size()
	{
		return this.h;
	}

	public boolean isEmpty()
	{
		return this.h == 0;
	}

	public void clear()
	{
		this.f = new int[0];
		this.g = new Object[0];
		this.h = 0;
	}

	@Override
	public boolean equals(Object object)
	{
		if (this == object)
			return true;
		if (!(object instanceof Map))
			return false;
		Map map = (Map)object;
		if (map.size() != this.h)
			return false;
		for (int i = 0; i < this.h; i++)
		{
			Object key = this.g[i << 1];
			Object value = this.g[(i << 1) + 1];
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
		for (int i = 0; i < this.h; i++)
		{
			Object value = this.g[(i << 1) + 1];
			result += this.f[i] ^ (value == null ? 0 : value.hashCode());
		}
		return result;
	}

	@Override
	public String toString()
	{
		StringBuilder sb = new StringBuilder("{");
		for (int i = 0; i < this.h; i++)
		{
			if (i > 0)
				sb.append(", ");
			sb.append(this.g[i << 1]).append('=').append(this.g[(i << 1) + 1]);
		}
		return sb.append('}').toString();
	}
}
