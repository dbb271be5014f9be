/*
 * Saves one Oper ID record in insert ("I") or edit ("E") mode and reports the outcome in a
 * MsgErrorForm whose error flag is 0 on success and 1 on a failed check or write. Both modes look
 * up existing rows through commonService with search forms that carry a single key, Oper ID or
 * Identifield, so each lookup checks only one field for duplicates. Any exception, including one
 * from a null saveFlag, ends in the catch block, which overwrites the form with a generic error
 * and logs it.
 */
package th.co.norvodor.endrprint.controller.service;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

import th.co.norvodor.endrprint.controller.AbstractMasterController;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrOperidTabForm;
import th.co.norvodor.endrprint.model.bean.master.MstOperidTabBean;

public class ENDR500Service extends AbstractMasterController {
	static Logger log = Logger.getLogger(ENDR500Service.class);

	/**
	 * Any flag other than "I" or "E" skips both branches and returns the success form unchanged.
	 */
	public MsgErrorForm saveOperIdTab(MstOperidTabBean endrOperidTabBean, String saveFlag) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setErrorFlag(getBigDecimal("0"));
		msgErrorForm.setErrorDesc("Save successful");

		try {
			if (saveFlag.equals("I")) {//Save new Data
				EndrOperidTabForm schForm = new EndrOperidTabForm();
				schForm.setOperid(endrOperidTabBean.getOperid());

				// A fresh search form for each lookup keeps the Oper ID check from also filtering
				// on Identifield; insert is refused if either value already exists.
				List<EndrOperidTabForm> EndrOperidTabList = commonService.searchMstOperidTabBeanByBean(schForm);
				if (EndrOperidTabList != null && EndrOperidTabList.size() > 0) {
					msgErrorForm.setErrorFlag(getBigDecimal("1"));
					msgErrorForm.setErrorDesc("ไม่สามารถเพิ่ม Oper ID นี้ได้ เนื่องจากมีในระบบแล้ว");
					return msgErrorForm;
				}

				schForm = new EndrOperidTabForm();
				schForm.setIdentifield(endrOperidTabBean.getIdentifield());

				EndrOperidTabList = commonService.searchMstOperidTabBeanByBean(schForm);
				if (EndrOperidTabList != null && EndrOperidTabList.size() > 0) {
					msgErrorForm.setErrorFlag(getBigDecimal("1"));
					msgErrorForm.setErrorDesc("Identifield นี้มีในระบบแล้ว");
					return msgErrorForm;
				}

				MstOperidTabBean mstOperidTabBean = new MstOperidTabBean();
				BeanUtils.copyProperties(endrOperidTabBean, mstOperidTabBean);
				
				boolean insertSuccessful = commonService.insertEndrOperidTab(mstOperidTabBean);
				if (!insertSuccessful) {
					msgErrorForm.setErrorFlag(getBigDecimal("1"));
					msgErrorForm.setErrorDesc("Insert data error");
					return msgErrorForm;
				}
			}else if (saveFlag.equals("E")) {//Edit Old Data
				EndrOperidTabForm schForm = new EndrOperidTabForm();
				schForm.setIdentifield(endrOperidTabBean.getIdentifield());
				
				// The row is found by Identifield; if none exists, get(0) throws and the catch
				// block returns the generic error form.
				List<EndrOperidTabForm> EndrOperidTabList = commonService.searchMstOperidTabBeanByBean(schForm);
				MstOperidTabBean oldData = EndrOperidTabList.get(0);
				if (!oldData.getOperid().equals(endrOperidTabBean.getOperid())) {
					schForm = new EndrOperidTabForm();
					schForm.setOperid(endrOperidTabBean.getOperid());
					
					EndrOperidTabList = commonService.searchMstOperidTabBeanByBean(schForm);
					if (EndrOperidTabList != null && EndrOperidTabList.size() > 0) {
						msgErrorForm.setErrorFlag(getBigDecimal("1"));
						msgErrorForm.setErrorDesc("Oper ID มีในระบบแล้ว");
						return msgErrorForm;
					}
					
					// The Oper ID changed and the new one is free, so the old row is deleted
					// before the new data is inserted, and restored if that insert fails.
					commonService.deleteEndrOperidTab(oldData);
				}
				
				// When the Oper ID is unchanged, nothing was deleted above, and the new data still
				// goes through the insert call.
				MstOperidTabBean newMstOperidTabData = new MstOperidTabBean();
				BeanUtils.copyProperties(endrOperidTabBean, newMstOperidTabData);
				
				boolean insertSuccessful = commonService.insertEndrOperidTab(newMstOperidTabData);
				if (!insertSuccessful) {
					// The old row was deleted above when the Oper ID changed: it is put back.
					if (!oldData.getOperid().equals(endrOperidTabBean.getOperid())) {
						commonService.insertEndrOperidTab(oldData);
					}
					msgErrorForm.setErrorFlag(getBigDecimal("1"));
					msgErrorForm.setErrorDesc("Insert data error");
					return msgErrorForm;
				}
			} 
			
		} catch (Exception e) {
			// Every exception in either mode, whether from a lookup, the delete or an insert, gets
			// this same message.
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("Data not found ,Invalid team");
			log.error(e.toString(), e);
		}

		return msgErrorForm;
	}

}
