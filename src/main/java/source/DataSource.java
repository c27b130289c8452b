package source;

/**
 * Something the push engine processes the camera picture with, such as a beauty option.
 */
public interface DataSource {
}
