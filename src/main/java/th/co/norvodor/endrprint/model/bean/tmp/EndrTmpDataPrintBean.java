/*
 * Maps one pending print row to a JPA entity that Jackson can write as JSON, with plain accessors
 * for its id, team, type and ENDR_CODE.
 */
package th.co.norvodor.endrprint.model.bean.tmp;

import java.io.Serializable;
import java.math.BigDecimal;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * Entity for ENDR_TMP_DATA_PRINT, the data waiting to print, keyed by ID.
 */
@JsonAutoDetect
@Entity
@Table(name = "ENDR_TMP_DATA_PRINT")
public class EndrTmpDataPrintBean implements Serializable {

	/**
	 * A BigDecimal key: compare ids with compareTo, because equals also compares scale, so 1 and
	 * 1.0 are not equal.
	 */
	@Id
	@Column(name = "ID")
	private BigDecimal id;

	@Column(name = "TEAM")
	private String team;

	/**
	 * The ENDR200 search returns only rows whose TYPE is '0', so a type '1' row stays out even
	 * when its team matches.
	 */
	@Column(name = "TYPE")
	private String type;

	@Column(name = "ENDR_CODE")
	private String endrCode;

	public void setId(BigDecimal id) {
		this.id = id;
	}

	public BigDecimal getId() {
		return this.id;
	}

	public void setTeam(String team) {
		this.team = team;
	}

	public String getTeam() {
		return this.team;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getType() {
		return this.type;
	}

	public void setEndrCode(String endrCode) {
		this.endrCode = endrCode;
	}

	public String getEndrCode() {
		return this.endrCode;
	}

}
