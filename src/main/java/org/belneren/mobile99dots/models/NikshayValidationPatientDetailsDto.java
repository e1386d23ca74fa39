/*
 * Holds one patient's name, address, gender, ID, age and contact number. The public fields are
 * read and set directly by the parceling wrapper, and getters are provided for other readers.
 */
package org.belneren.mobile99dots.models;

import org.parceler.Parcel;

@Parcel
public class NikshayValidationPatientDetailsDto {

    public String patientName;
    public String address;

    public String getAddress() {
        return address;
    }

    public int getAge() {
        return age;
    }

    public String getContactNo() {
        return contactNo;
    }

    public String getGender() {
        return gender;
    }

    public String getNikshayId() {
        return nikshayId;
    }

    public String getPatientName() {
        return patientName;
    }

    public String gender;
    public String nikshayId;
    /**
     * A primitive int, so an age that was never set reads as 0 rather than null.
     */
    public int age;
    public String contactNo;
}
