package com.dalvenia.mobilebanking.model;

import java.io.Serializable;

/**
 * This class contains information about a Global Payee.
 */

public class GlobalPayee implements Serializable, Comparable<GlobalPayee> {

    private static final long serialVersionUID = -1225976386562759119L;

    private Long _id;
    /** Primary payee name. */
    protected String name;

    protected CesPayeeType cesPayeeType;

    /**
     * Get the DB id.
     */
    public Long get_id() {
        return _id;
    }

    /**
     * Set the DB id.
     * @param  _id the database key id
     */
    public void set_id(Long _id) {
        this._id = _id;
    }

    /**
     * Get the name.
     * @return  the name
     */
    public String getName() {
        return name;
    }

    /**
     * Set the name.
     * @param  name  the name
     */
    public void setName(String name) {
        this.name = name;
    }

    public CesPayeeType getCesPayeeType() {
        return cesPayeeType;
    }

    /**
     * Set the CesPayeeType
     * @param cesPayeeType
     */
    public void setCesPayeeType(CesPayeeType cesPayeeType) {
        this.cesPayeeType = cesPayeeType;
    }

    @Override
    public String toString() {
        return this.name;
    }

    /**
     * Order payees alphabetically. Null names sort first.
     */
    @Override
    public int compareTo(GlobalPayee other) {
        // A null own name sorts first, and two null-named payees compare as equal.
        if (this.getName() == null) {
            return (other != null && other.getName() == null) ? 0 : -1;
        }
        else if (other == null || other.getName() == null) {
            return 1;
        }
        // String.compareTo is case-sensitive, so every uppercase initial sorts before any
        // lowercase one.
        return getName().compareTo(other.getName());
    }

}
