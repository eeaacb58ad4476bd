/*
 * Request describing a transfer between two accounts identified by string ids, with an amount, an
 * additional principal amount and a due date; it is Serializable.
 */
package com.dalvenia.mobilebanking.model.requestresponse;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

public class CesTransferRequest implements Serializable
{
    /**
     * Changing this value breaks deserialization of instances that were serialized with the old
     * value.
     */
    private static final long serialVersionUID = 1704212289651496869L;

    private String fromAccountId;
    private String toAccountId;
    /**
     * BigDecimal keeps amounts exact; compare with compareTo, since equals treats 10.0 and 10.00
     * as different.
     */
    private BigDecimal amount;
    /**
     * Kept separate from amount and null unless set.
     */
    private BigDecimal additionalPrincipleAmount;
    /**
     * java.util.Date is mutable and both setter and getter share the same instance, so changing
     * the passed Date afterwards also changes this request's due date.
     */
    private Date dueDate;

    public BigDecimal getAmount()
    {
        return amount;
    }

    public void setAmount(BigDecimal amount)
    {
        this.amount = amount;
    }

    public String getToAccountId()
    {
        return toAccountId;
    }

    public void setToAccountId(String toAccountId)
    {
        this.toAccountId = toAccountId;
    }

    public BigDecimal getAdditionalPrincipleAmount()
    {
        return additionalPrincipleAmount;
    }

    public void setAdditionalPrincipleAmount(BigDecimal additionalPrincipleAmount)
    {
        this.additionalPrincipleAmount = additionalPrincipleAmount;
    }

    public String getFromAccountId()
    {
        return fromAccountId;
    }

    public void setFromAccountId(String fromAccountId)
    {
        this.fromAccountId = fromAccountId;
    }

    public Date getDueDate()
    {
        return dueDate;
    }

    public void setDueDate(Date dueDate)
    {
        this.dueDate = dueDate;
    }
}
