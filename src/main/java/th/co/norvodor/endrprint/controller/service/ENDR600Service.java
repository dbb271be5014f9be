/*
 * Saves one endorsement code record in insert ("I") or edit ("E") mode and returns a MsgErrorForm
 * that carries flag 1 and a message on failure. Insert first searches by the code alone and
 * refuses duplicates, while edit skips that search.
 */
package th.co.norvodor.endrprint.controller.service;

import java.util.List;

import org.apache.log4j.Logger;

import th.co.norvodor.endrprint.controller.AbstractMasterController;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrCodeTabForm;
import th.co.norvodor.endrprint.model.bean.master.MstEndrcodeTabBean;

public class ENDR600Service extends AbstractMasterController {
	static Logger log = Logger.getLogger(ENDR600Service.class);
	
	public MsgErrorForm saveCodeTab(MstEndrcodeTabBean mstEndrcodeTabBean, String saveFlag) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		try {
			if (saveFlag.equals("I")) {//Save New Data
				EndrCodeTabForm searchForm = new EndrCodeTabForm();
				searchForm.setEndrCode(mstEndrcodeTabBean.getEndrCode());
				
				List<EndrCodeTabForm> endrCodeTabFormList = commonService.searchMstCodeTabBeanByBean(searchForm);
				if (endrCodeTabFormList != null && endrCodeTabFormList.size() > 0) {
					msgErrorForm.setErrorFlag(getBigDecimal("1"));
					msgErrorForm.setErrorDesc("Endr Code นี้มีในระแบบแล้ว");
					return msgErrorForm;
				}
				
				// The caller's bean is passed straight to the insert call without being copied.
				boolean insertSuccessful = commonService.insertEndrCodeTab(mstEndrcodeTabBean);
				if (!insertSuccessful) {
					msgErrorForm.setErrorFlag(getBigDecimal("1"));
					msgErrorForm.setErrorDesc("Insert data error");
					return msgErrorForm;
				}
			}else if (saveFlag.equals("E")) {//Edit Old Data
				// Edit writes through the same insert call as new data; only the failure message
				// differs.
				boolean insertSuccessful = commonService.insertEndrCodeTab(mstEndrcodeTabBean);
				if (!insertSuccessful) {
					msgErrorForm.setErrorFlag(getBigDecimal("1"));
					msgErrorForm.setErrorDesc("save data error");
					return msgErrorForm;
				}
			}
			
		} catch (Exception e) {
			// Exceptions, including one from a null saveFlag, end here; any other flag value falls
			// through and returns the form as first built.
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("Data not found ,Invalid team");
			log.error(e.toString(), e);
		}

		return msgErrorForm;
	}
	
}
