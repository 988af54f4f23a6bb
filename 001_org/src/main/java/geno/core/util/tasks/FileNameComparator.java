package geno.core.util.tasks;

import java.io.File;
import java.util.Comparator;

/**
 * <code>FileNameComparator</code> compares file path names
 */
public class FileNameComparator implements Comparator {
private static FileNameComparator	comp_;

private FileNameComparator() {
}

/**
 * One shared instance, created on first use; it holds no state.
 */
public static FileNameComparator instance() {
	if (comp_ == null) {
		comp_ = new FileNameComparator();
	}
	return comp_;
}

/**
 * Compare <code>obj1</code> with <code>obj2</code>
 * Providing that both objects are instances of <code>File</code>
 * @return a negative, zero or positive value depending of the path names lexicographical order
 */
public int compare(Object obj1, Object obj2) {
	// Both arguments must be File objects, otherwise a ClassCastException is thrown. The order is
	// that of File.compareTo, whose case handling depends on the platform.
	return ((File) obj1).compareTo((File) obj2);
}
/**
 * Return whether or not <code>o</code> is the same object as me
 */
public boolean equals(Object o) {
	return super.equals(o);
}
}
