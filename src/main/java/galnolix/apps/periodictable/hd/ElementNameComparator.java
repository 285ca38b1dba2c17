/*
 * Orders Element objects by getName using String.compareTo, which is case-sensitive; compare casts
 * both arguments, so anything else throws ClassCastException.
 */
package galnolix.apps.periodictable.hd;

import java.util.Comparator;

class ElementNameComparator implements Comparator {
    final SearchElementsFragment fragment;

    ElementNameComparator(SearchElementsFragment fragment) {
        this.fragment = fragment;
    }

    public int compareByName(Element element1,
                             Element element2) {
        return element1.getName()
                .compareTo(element2.getName());
    }

    @Override
    public int compare(Object o1, Object o2) {
        return compareByName((Element) o1, (Element) o2);
    }
}
