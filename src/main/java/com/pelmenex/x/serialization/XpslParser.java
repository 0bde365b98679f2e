package com.pelmenex.x.serialization;

import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.GdxRuntimeException;
import com.badlogic.gdx.utils.IntArray;
import com.badlogic.gdx.utils.Pool;

/**
 * Reads Xpsl text into a tree of pairs:
 * <pre>
 * # comment to end of line
 * key = value      value: true, false, a number or an int list [1, 2, 3]
 * key { ... }      a pair with children
 * </pre>
 * Pairs come from a pool; {@link Root#free()} gives a whole tree back.
 */
public class XpslParser {
	/**
	 * Children in document order. Keys may repeat; lookups by key find the first.
	 */
	public static abstract class PairContainer {
		final Array<Pair> children = new Array<Pair>();

		public int getChildCount() {
			return children.size;
		}

		public Pair getChildAt(int index) {
			return children.get(index);
		}

		public boolean hasChildren() {
			return children.size > 0;
		}

		/**
		 * Returns null when no child has the key.
		 */
		public Pair getChild(String key) {
			for (int i = 0, n = children.size; i < n; i++) {
				Pair child = children.get(i);

				if (child.key.equals(key))
					return child;
			}

			return null;
		}

		private Pair requireChild(String key) {
			Pair child = getChild(key);

			if (child == null)
				throw new GdxRuntimeException("Xpsl: no pair \"" + key + "\".");

			return child;
		}

		public boolean getChildBooleanValue(String key) {
			return requireChild(key).getBooleanValue();
		}

		public boolean getChildBooleanValue(String key, boolean defaultValue) {
			Pair child = getChild(key);

			return child != null ? child.getBooleanValue() : defaultValue;
		}

		public int getChildIntValue(String key) {
			return requireChild(key).getIntValue();
		}

		public float getChildFloatValue(String key) {
			return requireChild(key).getFloatValue();
		}

		public float getChildFloatValue(String key, float defaultValue) {
			Pair child = getChild(key);

			return child != null ? child.getFloatValue() : defaultValue;
		}
	}

	/**
	 * The top level of one parsed document.
	 */
	public static final class Root extends PairContainer {
		private final Pool<Pair> pool;

		Root(Pool<Pair> pool) {
			this.pool = pool;
		}

		/**
		 * Returns every pair of the tree to the pool; neither this root nor its pairs may be read
		 * afterwards.
		 */
		public void free() {
			free(children);
		}

		private void free(Array<Pair> pairs) {
			for (int i = 0, n = pairs.size; i < n; i++) {
				Pair pair = pairs.get(i);

				free(pair.children);
				pool.free(pair);
			}

			pairs.clear();
		}
	}

	/**
	 * A key with either a value or children. Values are kept as text and read as the type asked for.
	 */
	public static final class Pair extends PairContainer implements Pool.Poolable {
		String key;
		String value;
		boolean list;

		public String getKey() {
			return key;
		}

		private String getScalar() {
			if (value == null || list)
				throw new GdxRuntimeException("Xpsl: pair \"" + key + "\" has no single value.");

			return value;
		}

		public boolean getBooleanValue() {
			String value = getScalar();

			if (value.equals("true"))
				return true;

			if (value.equals("false"))
				return false;

			throw new GdxRuntimeException("Xpsl: pair \"" + key + "\" is not a boolean: " + value);
		}

		public int getIntValue() {
			return Integer.parseInt(getScalar());
		}

		public float getFloatValue() {
			return Float.parseFloat(getScalar());
		}

		/**
		 * Adds the values of an int list to the end of out.
		 */
		public void getIntList(IntArray out) {
			if (!list)
				throw new GdxRuntimeException("Xpsl: pair \"" + key + "\" is not an int list.");

			int i = 0;
			int n = value.length();

			while (i < n) {
				char c = value.charAt(i);

				if (c == ',' || Character.isWhitespace(c)) {
					i++;
					continue;
				}

				int start = i;

				while (i < n && value.charAt(i) != ',' && !Character.isWhitespace(value.charAt(i)))
					i++;

				out.add(Integer.parseInt(value.substring(start, i)));
			}
		}

		@Override
		public void reset() {
			key = null;
			value = null;
			list = false;
			children.clear();
		}
	}

	private final Pool<Pair> pool;

	private char[] buffer = new char[0];

	private char[] data;
	private int length;
	private int position;

	/**
	 * capacity is the number of freed pairs kept for reuse.
	 */
	public XpslParser(int capacity) {
		pool = new Pool<Pair>(capacity, capacity) {
			@Override
			protected Pair newObject() {
				return new Pair();
			}
		};
	}

	/**
	 * Copies the text into a buffer this parser reuses. An empty text gives a root without children.
	 */
	public Root parse(String text) {
		int length = text.length();

		if (buffer.length < length)
			buffer = new char[length];

		text.getChars(0, length, buffer, 0);

		return parse(buffer, length);
	}

	/**
	 * Parses the given array itself, without a copy.
	 */
	public Root parseOriginal(char[] data) {
		return parse(data, data.length);
	}

	private Root parse(char[] data, int length) {
		this.data = data;
		this.length = length;
		position = 0;

		Root root = new Root(pool);

		try {
			parseChildren(root, false);
		} finally {
			this.data = null;
		}

		return root;
	}

	private void parseChildren(PairContainer parent, boolean nested) {
		while (true) {
			skipBlank();

			if (position >= length) {
				if (nested)
					throw error("missing '}'");

				return;
			}

			if (data[position] == '}') {
				if (!nested)
					throw error("unexpected '}'");

				position++;
				return;
			}

			Pair pair = pool.obtain();
			parent.children.add(pair);

			pair.key = readToken();

			skipBlank();

			char c = position < length ? data[position++] : 0;

			if (c == '=')
				readValue(pair);
			else if (c == '{')
				parseChildren(pair, true);
			else
				throw error("'=' or '{' expected after \"" + pair.key + "\"");
		}
	}

	private void readValue(Pair pair) {
		skipBlank();

		if (position < length && data[position] == '[') {
			int start = ++position;

			while (position < length && data[position] != ']')
				position++;

			if (position >= length)
				throw error("missing ']'");

			pair.value = new String(data, start, position - start);
			pair.list = true;
			position++;
		} else {
			pair.value = readToken();
		}
	}

	private String readToken() {
		int start = position;

		while (position < length && !isDelimiter(data[position]))
			position++;

		if (position == start)
			throw error("key or value expected");

		return new String(data, start, position - start);
	}

	private void skipBlank() {
		while (position < length) {
			char c = data[position];

			if (c == '#') {
				while (position < length && data[position] != '\n')
					position++;
			} else if (Character.isWhitespace(c)) {
				position++;
			} else {
				return;
			}
		}
	}

	private static boolean isDelimiter(char c) {
		return Character.isWhitespace(c) || c == '=' || c == '{' || c == '}' || c == '[' || c == ']' || c == '#';
	}

	private GdxRuntimeException error(String message) {
		int line = 1;

		for (int i = 0; i < position && i < length; i++)
			if (data[i] == '\n')
				line++;

		return new GdxRuntimeException("Xpsl: " + message + " at line " + line + ".");
	}
}
