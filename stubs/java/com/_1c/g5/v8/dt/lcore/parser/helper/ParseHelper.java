// Stands in for the host IDE's parse helper; only bound here.
package com._1c.g5.v8.dt.lcore.parser.helper;

/** Parse helper. */
public class ParseHelper implements IParseHelper {
}
