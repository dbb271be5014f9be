/*
 * JPA entity for MST_ENDRCODE_TAB that pairs a code and job details with a flag, a priority and a
 * scan code, and each field has a plain getter and setter.
 */
package th.co.norvodor.endrprint.model.bean.master;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonAutoDetect;

@JsonAutoDetect
@Entity
@Table(name = "MST_ENDRCODE_TAB")
public class MstEndrcodeTabBean implements Serializable {

	/**
	 * String primary key, so two codes are the same row only when they match character for
	 * character.
	 */
	@Id
	@Column(name = "ENDR_CODE")
	private String endrCode;

	@Column(name = "ENDR_DESC")
	private String endrDesc;

	@Column(name = "JOB_CODE")
	private String jobCode;

	@Column(name = "JOB_DESC")
	private String jobDesc;

	/**
	 * Flag is held as a String, unlike the numeric flags in the path-file bean.
	 */
	@Column(name = "FLAG")
	private String flag;

	/**
	 * Compare priorities with compareTo, not equals, because BigDecimal equals also checks scale:
	 * new BigDecimal("1.0") and new BigDecimal("1.00") are not equal, yet compareTo returns 0.
	 */
	@Column(name = "PRIORITY")
	private BigDecimal priority;

	/**
	 * Stored as given; nothing in this class checks or formats it.
	 */
	@Column(name = "SCAN_CODE")
	private String scanCode;

	public void setEndrCode(String endrCode) {
		this.endrCode = endrCode;
	}

	public String getEndrCode() {
		return this.endrCode;
	}

	public void setEndrDesc(String endrDesc) {
		this.endrDesc = endrDesc;
	}

	public String getEndrDesc() {
		return this.endrDesc;
	}

	public void setJobCode(String jobCode) {
		this.jobCode = jobCode;
	}

	public String getJobCode() {
		return this.jobCode;
	}

	public void setJobDesc(String jobDesc) {
		this.jobDesc = jobDesc;
	}

	public String getJobDesc() {
		return this.jobDesc;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlag() {
		return this.flag;
	}

	public void setPriority(BigDecimal priority) {
		this.priority = priority;
	}

	public BigDecimal getPriority() {
		return this.priority;
	}

	public void setScanCode(String scanCode) {
		this.scanCode = scanCode;
	}

	public String getScanCode() {
		return this.scanCode;
	}

}
