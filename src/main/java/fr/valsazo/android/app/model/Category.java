/*
 * Holds a single label string and tags itself with the kind "Category". The label stays null until
 * setLabel is called.
 */
package fr.valsazo.android.app.model;

public final class Category extends BaseModel {

    private String label;
    
    public Category() {
    	kind = "Category";
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }
}
