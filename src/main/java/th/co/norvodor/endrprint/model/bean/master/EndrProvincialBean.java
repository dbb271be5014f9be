/*
 * Maps one ENDR_PROVINCIAL row. searchEndrProvincialByBean filters on whichever of its fields are
 * set and orders by PROVINCIAL_ID.
 */
package th.co.norvodor.endrprint.model.bean.master;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * Entity for ENDR_PROVINCIAL, keyed by PROVINCIAL_ID.
 */
@JsonAutoDetect
@Entity
@Table(name = "ENDR_PROVINCIAL")
public class EndrProvincialBean implements Serializable {

	/**
	 * The key. ENDR_PROVINCIAL_PRINT and ENDR_PROVINCIAL_TEAM rows refer to it through their own
	 * PROVINCIAL_ID, which the provincial print search joins on and the ENDR900 query filters by.
	 */
	@Id
	@Column(name = "PROVINCIAL_ID")
	private BigDecimal provincialId;

	/**
	 * Joined into each provincial print row, along with PROVINCIAL_DESC.
	 */
	@Column(name = "PROVINCIAL_ABBR")
	private String provincialAbbr;

	@Column(name = "PROVINCIAL_DESC")
	private String provincialDesc;

	public void setProvincialId(BigDecimal provincialId) {
		this.provincialId = provincialId;
	}

	public BigDecimal getProvincialId() {
		return this.provincialId;
	}

	public void setProvincialAbbr(String provincialAbbr) {
		this.provincialAbbr = provincialAbbr;
	}

	public String getProvincialAbbr() {
		return this.provincialAbbr;
	}

	public void setProvincialDesc(String provincialDesc) {
		this.provincialDesc = provincialDesc;
	}

	public String getProvincialDesc() {
		return this.provincialDesc;
	}

}
