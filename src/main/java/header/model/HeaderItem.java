/*
 * Marks a list row as a header and supplies its view type and layout.
 */
package header.model;

public interface HeaderItem extends ListItem {
    int getHeaderType();
    int getHeaderLayout();
}
