/*
 * Maintains the links between provincials and print servers. Insertion refuses a pair that is
 * already linked and otherwise assigns the next id; deletion removes a link by its id. Both
 * methods then reload the provincial's links and return them with a MsgErrorForm. An exception
 * sets flag 1 with the exception's own message, not MessageUtil's.
 */
package th.co.norvodor.endrprint.controller.service;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

import th.co.norvodor.endrprint.controller.AbstractMasterController;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialPrintForm;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialPrintBean;
import th.co.norvodor.endrprint.util.MessageUtil;

public class ENDR400Service extends AbstractMasterController {
	static Logger log = Logger.getLogger(ENDR400Service.class);

	/**
	 * Links a print server to a provincial under the next id (largest + 1); a pair already linked
	 * is refused with flag 1. Returns {MsgErrorForm, the provincial's print servers}.
	 */
	public Object[] insertEndrProvincialPrint(BigDecimal provincialId, BigDecimal serverId) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setDataDefaultOk();
		List<EndrProvincialPrintForm> endrProvincialPrintList = new ArrayList<>();
		try {
			// A null provincialId or serverId drops that condition. For example, a null provincial
			// with server 3 is refused if any provincial already uses server 3.
			if (!commonService.searchEndrProvincialPrintByPkg(provincialId, serverId, null).isEmpty()) {
				msgErrorForm.setErrorFlag(getBigDecimal("1"));
				msgErrorForm.setErrorDesc(MessageUtil.getError());
			} else {
				BigDecimal maxId = BigDecimal.ZERO;
				// Every link is read to find the largest id: ids 1, 4 and 7 give 8, and no links
				// gives 1.
				for (EndrProvincialPrintForm provincialPrint : commonService.searchEndrProvincialPrintByPkg(null, null, null)) {
					maxId = maxId.max(provincialPrint.getId());
				}
				EndrProvincialPrintBean insertBean = new EndrProvincialPrintBean();
				insertBean.setId(maxId.add(BigDecimal.ONE));
				insertBean.setProvincialId(provincialId);
				insertBean.setServerId(serverId);
				saveResult(msgErrorForm, commonService.insertEndrProvincialPrint(insertBean), MessageUtil.getSaveSuccess());
			}
			// Reloaded after both branches, so a refused pair still returns the current list. A
			// null provincialId returns every link.
			endrProvincialPrintList = commonService.searchEndrProvincialPrintByPkg(provincialId, null, null);
		} catch (Exception e) {
			msgErrorForm.setDataErrorException(e);
			log.error(e.toString(), e);
		}
		return new Object[] { msgErrorForm, endrProvincialPrintList };
	}

	/**
	 * Deletes the link by its id. Returns {MsgErrorForm, the provincial's print servers}.
	 */
	public Object[] deleteEndrProvincialPrint(EndrProvincialPrintBean deleteBean) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setDataDefaultOk();
		List<EndrProvincialPrintForm> endrProvincialPrintList = new ArrayList<>();
		try {
			// The delete matches on the id alone. provincialId is used only to reload the list, so
			// the bean must carry both.
			saveResult(msgErrorForm, commonService.deleteEndrProvincialPrint(deleteBean), MessageUtil.getDeleteSuccess());
			endrProvincialPrintList = commonService.searchEndrProvincialPrintByPkg(deleteBean.getProvincialId(), null, null);
		} catch (Exception e) {
			msgErrorForm.setDataErrorException(e);
			log.error(e.toString(), e);
		}
		return new Object[] { msgErrorForm, endrProvincialPrintList };
	}
}
