// Stand-in for the JPush SDK's line reader: all lines of a stream as UTF-8 (read errors end the list early).
package cn.jpush.android.net;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;

public class LineReader
{
	public static ArrayList readLines(InputStream in)
	{
		ArrayList lines = new ArrayList();
		try
		{
			BufferedReader reader = new BufferedReader(new InputStreamReader(in, "UTF-8"));
			String line;
			while ((line = reader.readLine()) != null)
				lines.add(line);
			reader.close();
		}
		catch (IOException e)
		{
		}
		return lines;
	}
}
