package com.dalvenia.mobilebanking.model;

import java.io.Serializable;
import java.util.Date;
import java.util.Locale;

/**
 * A branch or ATM. _id is the row id in the local locations database, recordId the server's id; distance (meters from the user) is worked out on the device.
 */
public class Location implements Serializable, Comparable<Location> {

    private static final long serialVersionUID = 1L;

    private Long _id;
    private String recordId;
    private String name;
    private String type;
    private String address;
    private String city;
    private String state;
    private String zip;
    private String phone;
    private double latitude;
    private double longitude;
    private String lobbyHours;
    private String driveUpHours;
    private Date dateOpened;
    private Date dateClosed;
    private double distance;

    public Long get_id() {
        return _id;
    }

    public void set_id(Long _id) {
        this._id = _id;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getZip() {
        return zip;
    }

    public void setZip(String zip) {
        this.zip = zip;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public String getLobbyHours() {
        return lobbyHours;
    }

    public void setLobbyHours(String lobbyHours) {
        this.lobbyHours = lobbyHours;
    }

    public String getDriveUpHours() {
        return driveUpHours;
    }

    public void setDriveUpHours(String driveUpHours) {
        this.driveUpHours = driveUpHours;
    }

    public Date getDateOpened() {
        return dateOpened;
    }

    public void setDateOpened(Date dateOpened) {
        this.dateOpened = dateOpened;
    }

    public Date getDateClosed() {
        return dateClosed;
    }

    public void setDateClosed(Date dateClosed) {
        this.dateClosed = dateClosed;
    }

    public double getDistance() {
        return distance;
    }

    public void setDistance(double distance) {
        this.distance = distance;
    }

    /** The distance from the user in miles, e.g. "2.4 mi". */
    public String getDistanceSnippet() {
        return String.format(Locale.US, "%.1f mi", distance / 1609.344);
    }

    /** Nearest first. */
    @Override
    public int compareTo(Location other) {
        return Double.compare(distance, other.distance);
    }

}
