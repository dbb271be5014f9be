/*
 * Maps one ENDR_PROVINCIAL_PRINT row linking a provincial to a print server; ENDR400Service
 * inserts and deletes these rows.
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
 * Entity for ENDR_PROVINCIAL_PRINT: which print servers a provincial prints on, keyed by ID.
 */
@JsonAutoDetect
@Entity
@Table(name = "ENDR_PROVINCIAL_PRINT")
public class EndrProvincialPrintBean implements Serializable {

	/**
	 * Assigned by ENDR400Service as the largest id plus one; delete matches on this field alone.
	 */
	@Id
	@Column(name = "ID")
	private BigDecimal id;

	/**
	 * Together with SERVER_ID, forms the pair that ENDR400Service refuses to link twice.
	 */
	@Column(name = "PROVINCIAL_ID")
	private BigDecimal provincialId;

	@Column(name = "SERVER_ID")
	private BigDecimal serverId;

	public void setId(BigDecimal id) {
		this.id = id;
	}

	public BigDecimal getId() {
		return this.id;
	}

	public void setProvincialId(BigDecimal provincialId) {
		this.provincialId = provincialId;
	}

	public BigDecimal getProvincialId() {
		return this.provincialId;
	}

	public void setServerId(BigDecimal serverId) {
		this.serverId = serverId;
	}

	public BigDecimal getServerId() {
		return this.serverId;
	}

}
