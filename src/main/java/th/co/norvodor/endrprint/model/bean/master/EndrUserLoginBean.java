/*
 * Maps one row of the user login table to a JPA entity that Jackson can also write as JSON; the
 * tests' resetDatabase seeds user u1 with password p1 here before logging in.
 */
package th.co.norvodor.endrprint.model.bean.master;

import java.io.Serializable;

import javax.persistence.Column;
import javax.persistence.Entity;
import javax.persistence.Id;
import javax.persistence.Table;

import org.codehaus.jackson.annotate.JsonAutoDetect;

/**
 * Entity for ENDR_USER_LOGIN, keyed by USER_ID.
 */
@JsonAutoDetect
@Entity
@Table(name = "ENDR_USER_LOGIN")
public class EndrUserLoginBean implements Serializable {

	@Id
	@Column(name = "USER_ID")
	private String userId;

	/**
	 * Stored and returned exactly as given; these accessors do no checking or transformation.
	 */
	@Column(name = "USER_PASSWORD")
	private String userPassword;

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserId() {
		return this.userId;
	}

	public void setUserPassword(String userPassword) {
		this.userPassword = userPassword;
	}

	public String getUserPassword() {
		return this.userPassword;
	}

}
