/*
 * Holds a name, city, country and website as strings, each null until set. No constructor is
 * declared, so kind inherited from BaseModel is not assigned here, and getKind returns null unless
 * code in the same package assigns kind directly.
 */
package fr.valsazo.android.app.model;

public final class Venue extends BaseModel {

    private String name;

    private String city;

    private String country;

    private String website;

    public final String getName() {
        return name;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getCity() {
        return city;
    }

    public final void setCity(String city) {
        this.city = city;
    }

    public final String getCountry() {
        return country;
    }

    public final void setCountry(String country) {
        this.country = country;
    }

    public final String getWebsite() {
        return website;
    }

    public final void setWebsite(String website) {
        this.website = website;
    }
}
