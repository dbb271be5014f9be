/*
 * Serves four JSON POST endpoints for provincial team records: loading the provincial list,
 * searching teams by JSON criteria, saving (insert or edit) and deleting. Each handler reads one
 * or two request parameters and decodes them with the inherited gsonData. It then calls either
 * commonService or the save and delete methods inherited from ENDR800Service, and reports the
 * outcome in a MsgErrorForm. Every handler catches Exception, logs it and records it in that form,
 * so the client has to read the form rather than rely on the HTTP status.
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

import th.co.norvodor.endrprint.controller.service.ENDR800Service;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialTeamForm;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialBean;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialTeamBean;

@Controller
public class ENDR800Controller extends ENDR800Service {

	static Logger log = Logger.getLogger(ENDR800Controller.class);

	/**
	 * Answers a two-slot array: slot 0 is the status form and slot 1 is the result of searching
	 * with a freshly built EndrProvincialForm, whose criteria are never set here.
	 */
	@RequestMapping(value = "/json/ENDR800LoadData", method = RequestMethod.POST)
	public @ResponseBody
	Object[] loadData(HttpServletRequest request) {
		Object[] obj = new Object[2];
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		List<EndrProvincialBean> endrProvincialList = new ArrayList<EndrProvincialBean>();
		try {
			endrProvincialList = commonService.searchEndrProvincialByBean(new EndrProvincialForm());
			obj[0] = errorForm;
			obj[1] = endrProvincialList;
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex); // set data error
			log.error(ex.toString(), ex);
			// On failure slot 1 is left null rather than an empty list, so the client receives the
			// error form followed by null.
			obj[0] = errorForm;
		}
		return obj;
	}

	@RequestMapping(value = "/json/ENDR800SchData", method = RequestMethod.POST)
	public @ResponseBody
	Object[] schData(HttpServletRequest request) {
		MsgErrorForm errorForm = new MsgErrorForm();
		errorForm.setDataDefaultOk();
		// Pre-set to an empty list so slot 1 still holds a list when the parameter is missing, the
		// JSON is malformed or the search throws.
		List<EndrProvincialTeamForm> endrProvincialTeamList = new ArrayList<EndrProvincialTeamForm>();
		try {
			String schFormParam = request.getParameter("schFormParam");
			// Malformed JSON in schFormParam throws here, and the client gets the error form with
			// the empty list.
			EndrProvincialTeamBean schForm = gsonData.fromJson(schFormParam, EndrProvincialTeamBean.class);
			endrProvincialTeamList = commonService.searchEndrProvincialTeamBeanByBean(schForm);
		} catch (Exception ex) {
			errorForm.setDataErrorException(ex); // set data error
			log.error(ex.toString(), ex);
		}

		return new Object[] { errorForm, endrProvincialTeamList };
	}

	@RequestMapping(value = "/json/ENDR800SaveData", method = RequestMethod.POST)
	public @ResponseBody
	MsgErrorForm saveData(HttpServletRequest request) {

		// Unlike the other handlers, this form is not set to the default OK state; on success the
		// form returned by the save method replaces it.
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		try {
			String saveFormParamsNewdata = request.getParameter("saveFormParams");
			String saveFlag = request.getParameter("saveFlag");
			EndrProvincialTeamBean newData = gsonData.fromJson(saveFormParamsNewdata, EndrProvincialTeamBean.class);

			// A saveFlag of "I" inserts newData, and "E" edits using the pre-edit record from
			// saveFormParams_OldData. Any other value returns the untouched blank form, and a
			// missing flag throws NullPointerException, which is caught below.
			if (saveFlag.equals("I")) {
				msgErrorForm = saveEndrProvincialTeamNewData(newData);
			} else if (saveFlag.equals("E")) {

				String saveFormParamsOlddata = request.getParameter("saveFormParams_OldData");
				EndrProvincialTeamBean oldData = gsonData.fromJson(saveFormParamsOlddata, EndrProvincialTeamBean.class);

				msgErrorForm = saveEndrProvincialTeamData(newData, oldData);
			}

		} catch (Exception ex) {
			msgErrorForm.setDataErrorException(ex); // set data error
			log.error(ex.toString(), ex);
		}
		return msgErrorForm;
	}

	@RequestMapping(value = "/json/ENDR800DeleteData", method = RequestMethod.POST)
	public @ResponseBody
	MsgErrorForm deleteData(HttpServletRequest request) {

		MsgErrorForm msgErrorForm = new MsgErrorForm();
		try {
			String saveFormParamsNewdata = request.getParameter("deleteFormParams");

			// The delete payload is decoded as EndrProvincialTeamForm, not the
			// EndrProvincialTeamBean type used by search and save.
			EndrProvincialTeamForm deleteForm = gsonData.fromJson(saveFormParamsNewdata, EndrProvincialTeamForm.class);
			msgErrorForm = deleteEndrProvincialTeamData(deleteForm);

		} catch (Exception ex) {
			msgErrorForm.setDataErrorException(ex); // set data error
			log.error(ex.toString(), ex);
		}
		return msgErrorForm;
	}
}
