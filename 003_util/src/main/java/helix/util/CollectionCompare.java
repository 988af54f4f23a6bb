package helix.util;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Compare the content of a Set of Iterator.
 * 
 */
public class CollectionCompare {
    /**
     * Check if the elements of a Set doesn't appear in an Iterator.
     * 
     * @param it the elements to check
     * @param _set the set to make test on
     * 
     * @return true if the elements of the Iterator are not contained in the Set
     */
    public static boolean areSetDisjoint(Iterator it, Set _set)
    {
        // The iterator is consumed only up to the first element found in the set. An empty
        // iterator gives true.
        Object anElement;

        while (it.hasNext()) {
            anElement = it.next();

            if (_set.contains(anElement)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Check if the elements of a List doesn't appear in an Iterator.
     * 
     * @param iteratElements the elements to check
     * @param listElements the list to make test on
     * 
     * @return true if the elements of the Iterator are not contained in the List
     */
    public static boolean areListDisjoint(Iterator iteratElements, List listElements)
    {
        Object anElement;

        while (iteratElements.hasNext()) {
            anElement = iteratElements.next();

            // Each iterator element is looked for in the whole list.
            if (listElements.contains(anElement)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Check if the elements of an iterator doesn't appear in another iterator.
     * 
     * @param it the elements to check
     * @param setIt the elements to make test on
     * 
     * @return true if the elements of the Iterator 'it' are not contained in the Iterator 'setIt'
     */
    public static boolean areSetDisjoint(Iterator it, Iterator setIt)
    {
        // The second iterator is drained fully into a HashSet first, so membership depends on
        // hashCode and equals.
        return areSetDisjoint(it, iteratorToSet(setIt));
    }

    /**
     * Check if the elements of an iterator doesn't appear in another iterator.
     * 
     * @param it the elements to check
     * @param listIt the elements to make test on
     * 
     * @return true if the elements of the Iterator 'it' are not contained in the Iterator 'listIt'
     */
    public static boolean areListDisjoint(Iterator it, Iterator listIt)
    {
        // The second iterator is drained into a list first, which keeps its order and duplicates.
        return areListDisjoint(it, iteratorToList(listIt));
    }

    /**
     * Check if the elements of a Iterator are the same that the elements of a Set.
     * 
     * @param it the elements to compare
     * @param _set the elements to compare
     * 
     * @return true if the elements of the Iterator are contained in the set and if each elements of the Set appears in the iterator
     */
    public static boolean areSetEquals(Iterator it, Set _set)
    {
        // This collects the distinct elements seen, so the final size check catches set elements
        // the iterator never produced.
        Set newSet = new HashSet(_set.size());

        Object anElement;

        while (it.hasNext()) {
            anElement = it.next();
            newSet.add(anElement);

            // Stops at the first element absent from the set, leaving the rest of the iterator
            // unread.
            if (!_set.contains(anElement)) {
                return false;
            }
        }

        // Duplicates in the iterator count once. For example, set {a, b} and iterator a, a give
        // newSet {a}, and 1 != 2 gives false.
        return newSet.size() == _set.size();
    }

    /**
     * Check if the elements of a Iterator are the same that the elements of a List.
     * 
     * @param iteratElements the elements to check
     * @param listElements the List to check
     * 
     * @return true if the elements of iteratElements are equals to those of the List listElements
     */
    public static boolean areListEquals(Iterator iteratElements, List listElements)
    {
        boolean notFound = false;
        Object anElement , o;
        int index = 0;

        while (iteratElements.hasNext()) {
            anElement = iteratElements.next();

            try {
                // A list shorter than the iterator raises IndexOutOfBoundsException, which is
                // reported as not equal.
                o = listElements.get(index);

                // Order matters, and list elements must not be null because equals is called on
                // them.
                if (o.equals(anElement)) {
                    index++;
                }
                else {
                    return false;
                }
            }
            catch (IndexOutOfBoundsException ioobe) {
                return false;
            }
        }

        // the List must not have more elements than the Iterator
        return index == listElements.size();
    }

    /**
     * Check if the elements of the Iterator first are the same that the elements of the Iterator second.
     * 
     * @param first the elements to check
     * @param second the elements to check
     * 
     * @return true if the elements of the Iterator first are contained in the Iterator second and if each elements of the Iterator second appear in the Iterator.
     */
    public static boolean areSetEquals(Iterator first, Iterator second)
    {
        return areSetEquals(first, iteratorToSet(second));
    }

    /**
     * Check if the elements of a Iterator are the same that the elements of another Iterator.
     * 
     * @param it the elements to check
     * @param itList the elements to check
     * 
     * @return true if the elements of Iterator 'it' are equals to those of the Iterator 'itList'
     */
    public static boolean areListEquals(Iterator it, Iterator itList)
    {
        return areListEquals(it, iteratorToList(itList));
    }

    /**
     * Make a set from an iterator
     * 
     * @param it the data to map in the set
     * 
     * @return the set with the data contained in the iterator
     */
    public static Set iteratorToSet(Iterator it)
    {
        // Duplicates collapse and iteration order is lost.
        Set _set = new HashSet();

        while (it.hasNext()) {
            _set.add(it.next());
        }

        return _set;
    }

    /**
     * Make a List from an Iterator
     * 
     * @param it the data to map in the List
     * 
     * @return the List containing data contained in the Iterator
     */
    public static List iteratorToList(Iterator it)
    {
        // Keeps iteration order and duplicates.
        List list = new ArrayList();

        while (it.hasNext()) {
            list.add(it.next());
        }

        return list;
    }
}
