/*
 * Holds a person's name, contact details and postal address as plain strings. The constructor sets
 * them in the order name, email, phone, address, city, state, zip code.
 */
package star.pregnancy.pregnancytracker.util;

public class ProfileDetails {
    public String address;
    public String city;
    public String name;
    public String phone;
    public String email;
    public String state;
    public String zipCode;

    public ProfileDetails(String name, String email, String phone, String address, String city, String state, String zipCode) {
        this.name = name;
        this.email = email;
        this.phone = phone;
        this.address = address;
        this.city = city;
        this.state = state;
        this.zipCode = zipCode;
    }
}
