/*
 * Extends the item binding with task fields, each mapped by JAXB to its own element. Numbers,
 * dates and the status are held as nullable objects. The work and percent getters turn null into
 * zero, so each such field also has a Specified getter that tells a missing value from a real
 * zero. Companies are held as an ArrayOfStringsType but are exposed to callers as a plain String
 * array.
 */
package com.aspose.email.microsoft.schemas.exchange.services._2006.types;

import java.util.Arrays;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;
import javax.xml.datatype.XMLGregorianCalendar;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TaskType")
public class TaskType extends ItemType {
	@XmlElement(name = "ActualWork")
	protected Integer actualWork;
	@XmlElement(name = "BillingInformation")
	protected String billingInformation;
	@XmlElement(name = "Companies")
	protected ArrayOfStringsType companies;
	@XmlElement(name = "CompleteDate")
	protected XMLGregorianCalendar completeDate;
	@XmlElement(name = "DueDate")
	protected XMLGregorianCalendar dueDate;
	@XmlElement(name = "Mileage")
	protected String mileage;
	@XmlElement(name = "PercentComplete")
	protected Double percentComplete;
	@XmlElement(name = "Recurrence")
	protected TaskRecurrenceType recurrence;
	@XmlElement(name = "StartDate")
	protected XMLGregorianCalendar startDate;
	@XmlElement(name = "Status")
	protected TaskStatusType status;
	@XmlElement(name = "TotalWork")
	protected Integer totalWork;

	/**
	 * Returns 0 when ActualWork is absent; call getActualWorkSpecified to tell that case from a
	 * stored 0.
	 */
	public int getActualWork() {
		return this.actualWork == null ? 0 : this.actualWork;
	}

	/**
	 * Accepts null, which clears the value so that no ActualWork element is written.
	 */
	public void setActualWork(Integer value) {
		this.actualWork = value;
	}

	public boolean getActualWorkSpecified() {
		return this.actualWork != null;
	}

	public String getBillingInformation() {
		return this.billingInformation;
	}

	public void setBillingInformation(String value) {
		this.billingInformation = value;
	}

	public XMLGregorianCalendar getCompleteDate() {
		return this.completeDate;
	}

	public void setCompleteDate(XMLGregorianCalendar value) {
		this.completeDate = value;
	}

	public boolean getCompleteDateSpecified() {
		return this.completeDate != null;
	}

	public XMLGregorianCalendar getDueDate() {
		return this.dueDate;
	}

	public void setDueDate(XMLGregorianCalendar value) {
		this.dueDate = value;
	}

	public boolean getDueDateSpecified() {
		return this.dueDate != null;
	}

	public String getMileage() {
		return this.mileage;
	}

	public void setMileage(String value) {
		this.mileage = value;
	}

	/**
	 * Unboxes to a double and gives 0.0 when PercentComplete is absent, so here a stored 0.0 and a
	 * missing value look the same.
	 */
	public double getPercentComplete() {
		return this.percentComplete == null ? 0 : this.percentComplete;
	}

	public void setPercentComplete(Double value) {
		this.percentComplete = value;
	}

	public boolean getPercentCompleteSpecified() {
		return this.percentComplete != null;
	}

	public TaskRecurrenceType getRecurrence() {
		return this.recurrence;
	}

	public void setRecurrence(TaskRecurrenceType value) {
		this.recurrence = value;
	}

	public XMLGregorianCalendar getStartDate() {
		return this.startDate;
	}

	public void setStartDate(XMLGregorianCalendar value) {
		this.startDate = value;
	}

	public boolean getStartDateSpecified() {
		return this.startDate != null;
	}

	public TaskStatusType getStatus() {
		return this.status;
	}

	public void setStatus(TaskStatusType value) {
		this.status = value;
	}

	public boolean getStatusSpecified() {
		return this.status != null;
	}

	public int getTotalWork() {
		return this.totalWork == null ? 0 : this.totalWork;
	}

	public void setTotalWork(Integer value) {
		this.totalWork = value;
	}

	public boolean getTotalWorkSpecified() {
		return this.totalWork != null;
	}

	/**
	 * Builds a new array on every call, so changing that array does not change the task. Returns
	 * null, not an empty array, when there is no Companies value.
	 */
	public String[] getCompaniesArray() {
		return this.companies == null ? null : this.companies.getString().toArray(new String[0]);
	}
	public boolean getCompaniesSpecified() {
		return this.companies != null;
	}
	/**
	 * Replaces any existing Companies value with a new ArrayOfStringsType holding the given names
	 * in order. The argument must be non-null, and an empty array still makes
	 * getCompaniesSpecified return true.
	 */
	public void setCompanies(String[] value) {
		this.companies = new ArrayOfStringsType();
		this.companies.getString().addAll(java.util.Arrays.asList(value));
	}
}
