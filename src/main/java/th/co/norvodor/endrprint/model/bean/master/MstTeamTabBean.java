/*
 * JPA entity for MST_TEAM_TAB that maps a team key to a BPM team, a flag and a description, each
 * with a plain getter and setter.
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
@Table(name = "MST_TEAM_TAB")
public class MstTeamTabBean implements Serializable {

	/**
	 * The team code is the primary key, and MstOperidTabBean also stores a team value as a String.
	 */
	@Id
	@Column(name = "TEAM")
	private String team;

	/**
	 * Held separately from team, so one team row carries both codes.
	 */
	@Column(name = "BPM_TEAM")
	private String bpmTeam;

	@Column(name = "FLAG")
	private String flag;

	@Column(name = "DESCRIPTION")
	private String description;

	public void setTeam(String team) {
		this.team = team;
	}

	public String getTeam() {
		return this.team;
	}

	public void setBpmTeam(String bpmTeam) {
		this.bpmTeam = bpmTeam;
	}

	public String getBpmTeam() {
		return this.bpmTeam;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getFlag() {
		return this.flag;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public String getDescription() {
		return this.description;
	}

}
