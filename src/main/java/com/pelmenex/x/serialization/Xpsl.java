package com.pelmenex.x.serialization;

/**
 * One parser and one writer of the Xpsl text format, shared by whoever holds this instance.
 */
public class Xpsl {
	private final XpslParser parser;
	private final XpslWriter writer;

	/**
	 * capacity is the number of freed pairs the parser keeps for reuse.
	 */
	public Xpsl(int capacity) {
		parser = new XpslParser(capacity);
		writer = new XpslWriter();
	}

	public XpslParser getParser() {
		return parser;
	}

	public XpslWriter getWriter() {
		return writer;
	}
}
