/*
 * Declares a contract for objects that expose one text value through getText.
 */
package app.model;

public interface TextItem {

    public String getText();

}
