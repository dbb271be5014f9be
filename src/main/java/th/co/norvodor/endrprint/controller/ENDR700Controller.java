/*
 * Handles a screen over MstTeamTab records. Load returns only the message form, and search lists
 * records that match a JSON form. Save chooses by flag between inserting one form and editing with
 * both new and old forms. Unlike the other save endpoints, save returns the message form alone
 * rather than an array. Exceptions are logged and stored in the returned form.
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

import th.co.norvodor.endrprint.controller.service.ENDR700Service;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.MstTeamTabForm;

@Controller
public class ENDR700Controller extends ENDR700Service{
	
	static Logger log = Logger.getLogger(ENDR700Controller.class);
	
	@RequestMapping(value = "/json/ENDR700LoadData", method = RequestMethod.POST)
	 public @ResponseBody Object[] loadData(HttpServletRequest request) {
		// Four slots are allocated, but only slot 0 is set, so slots 1 to 3 are returned as null.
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
	
	@RequestMapping(value = "/json/ENDR700SchData", method = RequestMethod.POST)
	public @ResponseBody Object[] schData(HttpServletRequest request) {
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<MstTeamTabForm> TeamTabList = new ArrayList<>();
		try {
			String schFormParam = request.getParameter("schFormParam");
			MstTeamTabForm schForm = gsonData.fromJson(schFormParam, MstTeamTabForm.class);
			// The parsed form goes to the search as its criteria. If it throws, the empty list
			// from above is returned in slot 1.
			TeamTabList = commonService.searchMstTeamTabBeanByBean(schForm);
			
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return new Object[] { errorForm, TeamTabList };
	}	
	
	@RequestMapping(value = "/json/ENDR700SaveData", method = RequestMethod.POST)
	public @ResponseBody MsgErrorForm saveData(HttpServletRequest request) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setDataDefaultOk();
		try {
			
			String saveFormParamsNewData = request.getParameter("saveFormParams");
			String saveFlag = request.getParameter("saveFlag");
			MstTeamTabForm newData = gsonData.fromJson(saveFormParamsNewData, MstTeamTabForm.class);
			
			// "I" inserts newData. "E" also parses the old data and passes both forms to
			// saveTeamTabData. Any other flag skips both branches and returns the default form
			// unchanged. A missing flag is null, so equals throws a NullPointerException, which
			// the catch stores in the error form.
			if (saveFlag.equals("I")) {
				// in case insert new data
				msgErrorForm = saveTeamTabNewData(newData);
			}else if(saveFlag.equals("E")){
				
				// The old-data parameter is read only on the edit path, so inserts never need it.
				String saveFormParamsOldData = request.getParameter("saveFormParams_OldData");
				MstTeamTabForm oldData = gsonData.fromJson(saveFormParamsOldData, MstTeamTabForm.class);
				
				msgErrorForm = saveTeamTabData(newData, oldData);
			}
			
		} catch (Exception ex) {
			msgErrorForm.setDataErrorException(ex);
			log.error(ex.toString(), ex);
		}
		return msgErrorForm;
	}	
	
	
}
