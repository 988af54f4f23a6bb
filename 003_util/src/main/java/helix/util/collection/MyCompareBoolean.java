/*
 * Subclass of CompareBoolean that carries one int, fixed only at construction.
 */
package helix.util.collection;

class MyCompareBoolean extends CompareBoolean
{
	MyCompareBoolean (int v)
	{
		value_ = v;
	}
	
	/**
	 * Package-visible and not final, so package code may reassign it later.
	 */
	int value_;
	
}
