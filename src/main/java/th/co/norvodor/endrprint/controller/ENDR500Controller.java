/*
 * Handles a screen over MstOperidTab records. Load returns only the message form. Search queries
 * records that match a JSON form. Save hands a parsed bean and a flag to the inherited
 * saveOperIdTab. Every response is an array whose first element is the message form, and
 * exceptions are logged into that form rather than thrown to the caller.
 */
package th.co.norvodor.endrprint.controller;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.bind.annotation.ResponseBody;

import th.co.norvodor.endrprint.controller.service.ENDR500Service;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrOperidTabForm;
import th.co.norvodor.endrprint.model.bean.master.MstOperidTabBean;

@Controller
public class ENDR500Controller extends ENDR500Service{
	
	static Logger log = Logger.getLogger(ENDR500Controller.class);
	
	@RequestMapping(value = "/json/ENDR500LoadData", method = RequestMethod.POST)
	 public @ResponseBody Object[] loadData(HttpServletRequest request) {
		// Four slots are allocated but only slot 0 is ever filled, so slots 1 to 3 are always
		// returned as null.
		Object[] obj = new Object[4];
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		
		try {
			obj[0] = errorForm;
			
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
			obj[0] = errorForm;
		}
		return obj;
	}
	
	@RequestMapping(value = "/json/ENDR500SchData", method = RequestMethod.POST)
	public @ResponseBody Object[] schData(HttpServletRequest request) {
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<EndrOperidTabForm> endrOperidTabList = new ArrayList<>();
		try {
			String schFormParam = request.getParameter("schFormParam");
			EndrOperidTabForm schForm = gsonData.fromJson(schFormParam, EndrOperidTabForm.class);
			// The parsed form goes to the search unchanged. If anything throws, slot 1 keeps the
			// empty list created above.
			endrOperidTabList = commonService.searchMstOperidTabBeanByBean(schForm);
			
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] { errorForm, endrOperidTabList };
	}	
	
	@RequestMapping(value = "/json/ENDR500SaveData", method = RequestMethod.POST)
	public @ResponseBody Object[] saveData(HttpServletRequest request) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setDataDefaultOk();
		List<EndrOperidTabForm> endrOperidTabList = new ArrayList<>();
		try {
			String saveFormParams = request.getParameter("saveFormParams");
			// saveFlag is passed through as it arrives; this controller never checks its value.
			String saveFlag = request.getParameter("saveFlag");
			MstOperidTabBean saveForm = gsonData.fromJson(saveFormParams, MstOperidTabBean.class);
			// The form returned by the service replaces the default one. The list sent beside it
			// is always the empty list created above, never the saved data.
			msgErrorForm = saveOperIdTab(saveForm, saveFlag);
			
		} catch (Exception ex) {
			// If parsing or saveOperIdTab throws, msgErrorForm is still the default form from the
			// top of the method, and that form receives the exception.
			msgErrorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] { msgErrorForm, endrOperidTabList };
	}		
	
}
