/*
 * JPA entity mapping one row of endr_mst_path_txt_file, where each field binds to the column named
 * in its annotation and has a plain getter and setter.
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
 * JsonAutoDetect lets Jackson find the getter and setter pairs when it reads or writes this bean
 * as JSON.
 */
@JsonAutoDetect
@Entity
@Table(name = "endr_mst_path_txt_file")
public class EndrMstPathTxtFileBean implements Serializable {

	/**
	 * Primary key; a BigDecimal holds a numeric column of any precision without rounding.
	 */
	@Id
	@Column(name = "MST_PATH_TXT_FILE_ID")
	private BigDecimal mstPathTxtFileId;

	/**
	 * The production path and the UAT path are stored in separate columns, and nothing in this
	 * class chooses between them.
	 */
	@Column(name = "PATH_FILE_PRO")
	private String pathFilePro;

	@Column(name = "PATH_FILE_UAT")
	private String pathFileUat;

	@Column(name = "PATH_FILE_DESC")
	private String pathFileDesc;

	/**
	 * Flag value is read from a numeric column and is null when that column is null.
	 */
	@Column(name = "PATH_FILE_FLAG")
	private BigDecimal pathFileFlag;

	public void setMstPathTxtFileId(BigDecimal mstPathTxtFileId) {
		this.mstPathTxtFileId = mstPathTxtFileId;
	}

	public BigDecimal getMstPathTxtFileId() {
		return this.mstPathTxtFileId;
	}

	public void setPathFilePro(String pathFilePro) {
		this.pathFilePro = pathFilePro;
	}

	public String getPathFilePro() {
		return this.pathFilePro;
	}

	public void setPathFileUat(String pathFileUat) {
		this.pathFileUat = pathFileUat;
	}

	public String getPathFileUat() {
		return this.pathFileUat;
	}

	public void setPathFileDesc(String pathFileDesc) {
		this.pathFileDesc = pathFileDesc;
	}

	public String getPathFileDesc() {
		return this.pathFileDesc;
	}

	public void setPathFileFlag(BigDecimal pathFileFlag) {
		this.pathFileFlag = pathFileFlag;
	}

	public BigDecimal getPathFileFlag() {
		return this.pathFileFlag;
	}

}
