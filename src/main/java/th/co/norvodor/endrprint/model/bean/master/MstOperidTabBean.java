/*
 * JPA entity for MST_OPERID_TAB that maps one operator row to ten String fields. Each field has a
 * plain getter and setter, and Jackson can serialise the bean through JsonAutoDetect.
 */
package th.co.norvodor.endrprint.model.bean.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonAutoDetect;

@JsonAutoDetect
@Entity
@Table(name = "MST_OPERID_TAB")
public class MstOperidTabBean implements Serializable {

	/**
	 * Primary key; the JPA provider uses it to identify the row.
	 */
	@Id
	@Column(name = "OPERID")
	private String operid;

	@Column(name = "USERID")
	private String userid;

	/**
	 * The field name follows the column spelling IDENTIFIELD, so renaming the field does not
	 * change the column.
	 */
	@Column(name = "IDENTIFIELD")
	private String identifield;

	@Column(name = "OPER_NAME")
	private String operName;

	/**
	 * The column name must stay spelled LICIENSE_NAME to match the table, whatever the field is
	 * called.
	 */
	@Column(name = "LICIENSE_NAME")
	private String licienseName;

	/**
	 * EndrUserLoginForm also declares its own depcode field, separate from this one.
	 */
	@Column(name = "DEPCODE")
	private String depcode;

	@Column(name = "DEPARTMENT")
	private String department;

	@Column(name = "TEAM")
	private String team;

	@Column(name = "FLAG")
	private String flag;
	
	/**
	 * Unlike the other fields, this one also has Javadoc on its accessors.
	 */
	@Column(name = "OPERID_REF")
	private String operidRef;

	public void setOperid(String operid) {
		this.operid = operid;
	}

	public String getOperid() {
		return this.operid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getUserid() {
		return this.userid;
	}

	public void setIdentifield(String identifield) {
		this.identifield = identifield;
	}

	public String getIdentifield() {
		return this.identifield;
	}

	public void setOperName(String operName) {
		this.operName = operName;
	}

	public String getOperName() {
		return this.operName;
	}

	public void setLicienseName(String licienseName) {
		this.licienseName = licienseName;
	}

	public String getLicienseName() {
		return this.licienseName;
	}

	public void setDepcode(String depcode) {
		this.depcode = depcode;
	}

	public String getDepcode() {
		return this.depcode;
	}

	public void setDepartment(String department) {
		this.department = department;
	}

	public String getDepartment() {
		return this.department;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getTeam() {
		return this.team;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlag() {
		return this.flag;
	}

	/**
	 * @return the operidRef
	 */
	public String getOperidRef() {
		return operidRef;
	}

	/**
	 * @param operidRef the operidRef to set
	 */
	public void setOperidRef(String operidRef) {
		this.operidRef = operidRef;
	}

}
