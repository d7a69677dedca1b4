/*
 * Base for the model objects: it carries a kind string that subclass constructors assign and that
 * callers read through getKind.
 */
package fr.valsazo.android.app.model;

public class BaseModel {
    protected String kind;
	
	public final String getKind() {
		return kind;
	}
}
