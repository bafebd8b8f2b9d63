/*
 * Empty marker type shared by every row held in HeaderAdapter items.
 */
package header.model;

public interface ListItem {
}
