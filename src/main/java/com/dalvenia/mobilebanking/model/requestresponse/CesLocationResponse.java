package com.dalvenia.mobilebanking.model.requestresponse;

import java.util.Date;
import java.util.List;
import com.dalvenia.mobilebanking.model.Location;

/**
 * Branches and ATMs, and when the list was last changed.
 */
public class CesLocationResponse extends CesResponse {

    private static final long serialVersionUID = 1L;

    private List<Location> locations;
    private Date modified;

    public List<Location> getLocations() {
        return locations;
    }

    public void setLocations(List<Location> locations) {
        this.locations = locations;
    }

    public Date getModified() {
        return modified;
    }

    public void setModified(Date modified) {
        this.modified = modified;
    }

}
