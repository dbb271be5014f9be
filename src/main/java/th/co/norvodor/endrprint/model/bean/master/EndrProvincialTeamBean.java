/*
 * Maps one ENDR_PROVINCIAL_TEAM row that ties a team to a provincial. The ENDR900 query joins
 * these rows to MST_TEAM_TAB to find the workflow task groups a provincial sees.
 */
package th.co.norvodor.endrprint.model.bean.master;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Date;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonAutoDetect;
import org.codehaus.jackson.map.annotate.JsonSerialize;

import th.co.norvodor.endrprint.util.JsonDateSerializer;

/**
 * Entity for ENDR_PROVINCIAL_TEAM: which teams belong to a provincial, keyed by ID.
 */
@JsonAutoDetect
@Entity
@Table(name = "ENDR_PROVINCIAL_TEAM")
public class EndrProvincialTeamBean implements Serializable {

	/**
	 * Key for upsert and delete; getProvincialTeamMaxId reports its largest value.
	 */
	@Id
	@Column(name = "ID")
	private BigDecimal id;

	@Column(name = "PROVINCIAL_ID")
	private BigDecimal provincialId;

	/**
	 * Matched against MST_TEAM_TAB.TEAM, whose BPM_TEAM the ENDR900 query compares with
	 * WFTASK.ASSIGNEEGROUPS.
	 */
	@Column(name = "TEAM")
	private String team;

	/**
	 * The audit columns here are named CREATED_BY and UPDATED_BY, not CREATE_BY and UPDATE_BY as
	 * in ENDR_PRINT_SERVER.
	 */
	@Column(name = "CREATED_BY")
	private String createdBy;

	/**
	 * prepare binds this as a Timestamp.
	 */
	@Column(name = "CREATED_DATE")
	private Date createdDate;

	@Column(name = "UPDATED_BY")
	private String updatedBy;

	@Column(name = "UPDATED_DATE")
	private Date updatedDate;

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

	public void setTeam(String team) {
		this.team = team;
	}

	public String getTeam() {
		return this.team;
	}

	public void setCreatedBy(String createdBy) {
		this.createdBy = createdBy;
	}

	public String getCreatedBy() {
		return this.createdBy;
	}

	public void setCreatedDate(Date createdDate) {
		this.createdDate = createdDate;
	}

	/**
	 * Only Jackson uses this serializer, and only when writing output.
	 */
	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getCreatedDate() {
		return this.createdDate;
	}

	public void setUpdatedBy(String updatedBy) {
		this.updatedBy = updatedBy;
	}

	public String getUpdatedBy() {
		return this.updatedBy;
	}

	public void setUpdatedDate(Date updatedDate) {
		this.updatedDate = updatedDate;
	}

	@JsonSerialize(using = JsonDateSerializer.class)
	public Date getUpdatedDate() {
		return this.updatedDate;
	}

}
