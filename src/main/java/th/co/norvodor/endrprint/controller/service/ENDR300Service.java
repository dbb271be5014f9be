/*
 * Saves a print server from its form. A new server gets the next free id and the create audit
 * fields; an existing one gets the update audit fields. The form is then copied into a plain bean
 * and upserted. The outcome is written into a MsgErrorForm that is returned together with the
 * form.
 */
package th.co.norvodor.endrprint.controller.service;

import java.math.BigDecimal;
import java.util.Date;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

import th.co.norvodor.endrprint.controller.AbstractMasterController;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrPrintServerForm;
import th.co.norvodor.endrprint.model.bean.master.EndrPrintServerBean;
import th.co.norvodor.endrprint.util.MessageUtil;
import th.co.norvodor.endrprint.util.SessionUtil;

public class ENDR300Service extends AbstractMasterController {
	static Logger log = Logger.getLogger(ENDR300Service.class);

	/**
	 * A server without an id is inserted under the next id (largest + 1) with its create fields;
	 * one with an id is written over with its update fields. Returns {MsgErrorForm, the form}.
	 */
	public Object[] insertOrUpdateData(EndrPrintServerForm saveForm) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setDataDefaultOk();
		try {
			String userId = SessionUtil.getUserLoginForm().getUserId();
			if (null == saveForm.getServerId()) {
				BigDecimal maxId = BigDecimal.ZERO;
				// An empty form sets no filter, so every server is scanned. For example, ids 1, 2
				// and 5 give 6, and an empty table gives 1.
				for (EndrPrintServerBean server : commonService.searchEndrPrintServerByBean(new EndrPrintServerForm())) {
					maxId = maxId.max(server.getServerId());
				}
				saveForm.setServerId(maxId.add(BigDecimal.ONE));
				saveForm.setCreateBy(userId);
				saveForm.setCreateDate(new Date());
			} else {
				saveForm.setUpdateBy(userId);
				saveForm.setUpdateDate(new Date());
			}

			// save reads its columns from the runtime class, so a plain bean limits the upsert to
			// the columns EndrPrintServerBean declares.
			EndrPrintServerBean saveBean = new EndrPrintServerBean();
			BeanUtils.copyProperties(saveForm, saveBean);
			saveResult(msgErrorForm, commonService.insertEndrPrintServer(saveBean), MessageUtil.getSaveSuccess());
		} catch (Exception e) {
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc(MessageUtil.getError());
			log.error(e.toString(), e);
		}
		// The form carries the assigned id and audit fields even when the save failed, because
		// they are set before the write.
		return new Object[] { msgErrorForm, saveForm };
	}
}
