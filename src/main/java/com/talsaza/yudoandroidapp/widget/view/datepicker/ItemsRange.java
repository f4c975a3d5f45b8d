package com.talsaza.yudoandroidapp.widget.view.datepicker;

/**
 * Defines range of items
 */
public class ItemsRange {

	// First item number
	private long first;

	// Items count
	private long count;

	/**
	 * Default constructor. Creates an empty range
	 */
	public ItemsRange() {
		this(0, 0);
	}

	/**
	 * Constructor
	 * @param first the number of first item
	 * @param count the count of items
	 */
	public ItemsRange(long first, long count) {
		this.first = first;
		this.count = count;
	}

	/**
	 * Gets number of first item
	 * @return the number
	 */
	public long getFirst() {
		return first;
	}

	/**
	 * Gets number of last item
	 * @return the number
	 */
	public long getLast() {
		// Inclusive end: first 3 and count 4 give 6. With count 0 this is first - 1, so an empty
		// range has no last item.
		return getFirst() + getCount() - 1;
	}

	/**
	 * Gets items count
	 * @return the count
	 */
	public long getCount() {
		return count;
	}

	/**
	 * Tests if specified item number is in range
	 * @param number the item number to test
	 * @return true if item is in range
	 */
	public boolean contains(long number) {
		// Both ends are inclusive, so a range with count 0 or less contains no number.
		return number >= getFirst() && number <= getLast();
	}
}
