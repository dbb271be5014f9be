/*
 * Maintains provincial team rows, creating, editing and deleting them through commonService. Each
 * method returns a MsgErrorForm that starts in its default OK state and is switched to flag 1 with
 * a message on a duplicate, a false result from the data call, or an exception. New and edited
 * rows are first checked for an existing row with the same provincial ID and team. Audit fields
 * are filled with the user ID that SessionUtil reads from the current login.
 */
package th.co.norvodor.endrprint.controller.service;

import java.math.BigDecimal;
import java.util.Date;
import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

import th.co.norvodor.endrprint.controller.AbstractMasterController;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.EndrProvincialTeamForm;
import th.co.norvodor.endrprint.model.bean.master.EndrProvincialTeamBean;
import th.co.norvodor.endrprint.util.SessionUtil;

public class ENDR800Service extends AbstractMasterController {
	static Logger log = Logger.getLogger(ENDR800Service.class);
	
	public MsgErrorForm saveEndrProvincialTeamNewData(EndrProvincialTeamBean newData) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setDataDefaultOk();
		
		try {
			//check Data in DB
			EndrProvincialTeamForm schForm = new EndrProvincialTeamForm();
			schForm.setProvincialId(newData.getProvincialId());
			schForm.setTeam(newData.getTeam());

			List<EndrProvincialTeamForm> result = commonService.searchEndrProvincialTeamBeanByBean(schForm);
			
			if (result != null && result.size() > 0) {
				msgErrorForm.setErrorFlag(getBigDecimal("1"));
				msgErrorForm.setErrorDesc("ข้อมูลนี้มีในระบบแล้ว");
				return msgErrorForm;
			}

			//get Max id
			EndrProvincialTeamBean mstTeamTabBeanMaxId = commonService.getProvincialTeamMaxId();
			// The new ID is the current maximum plus one, so a maximum of 41 gives 42; a null
			// maximum throws and is reported as "save Error".
			newData.setId(mstTeamTabBeanMaxId.getId().add(BigDecimal.ONE));
			//set ค่า Createdby และ Updatedby
			String userId = SessionUtil.getUserLoginForm().getUserId();
			newData.setCreatedBy(userId);
			newData.setCreatedDate(new Date());
			newData.setUpdatedBy(userId);
			newData.setUpdatedDate(new Date());
			//insert
			boolean isInsertSuccessful = commonService.insertEndrProvincialTeam(newData);
			if (isInsertSuccessful) return msgErrorForm;
			
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("save Error");
		}  catch (Exception e) {
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("save Error");
			log.error(e.toString(), e);
		}

		return msgErrorForm;
	}
	
	public MsgErrorForm saveEndrProvincialTeamData(EndrProvincialTeamBean newData, EndrProvincialTeamBean oldData) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setDataDefaultOk();
		
		try {
			// The duplicate search runs only when the provincial ID or the team differs from the
			// old row; a null value on newData throws here.
			if (!newData.getProvincialId().equals(oldData.getProvincialId()) || !newData.getTeam().equals(oldData.getTeam())) {//Edit Provincial or Team
				//check Data in DB
				EndrProvincialTeamForm schForm = new EndrProvincialTeamForm();
				schForm.setProvincialId(newData.getProvincialId());
				schForm.setTeam(newData.getTeam());

				List<EndrProvincialTeamForm> result = commonService.searchEndrProvincialTeamBeanByBean(schForm);
				
				if (result != null && result.size() > 0) {
					msgErrorForm.setErrorFlag(getBigDecimal("1"));
					msgErrorForm.setErrorDesc("ข้อมูลนี้มีในระบบแล้ว");
					return msgErrorForm;
				}
			}
			
			EndrProvincialTeamBean endrProvincialTeamBean = new EndrProvincialTeamBean();
			// Only the provincial ID and team are taken from newData; every other field, including
			// ID and the created audit fields, comes from oldData, and the caller's oldData object
			// is changed to hold the new values.
			oldData.setProvincialId(newData.getProvincialId());
			oldData.setTeam(newData.getTeam());
			BeanUtils.copyProperties(oldData, endrProvincialTeamBean);
			//set ค่า Updatedby
			String userId = SessionUtil.getUserLoginForm().getUserId();
			endrProvincialTeamBean.setUpdatedBy(userId);
			endrProvincialTeamBean.setUpdatedDate(new Date());
			//insert
			boolean isInsertSuccessful = commonService.insertEndrProvincialTeam(endrProvincialTeamBean);
			if (isInsertSuccessful) return msgErrorForm;
			
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("save Error");
		}  catch (Exception e) {
			// An exception here gives "save Team Error", while a false insert result above gives
			// "save Error".
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("save Team Error");
			log.error(e.toString(), e);
		}

		return msgErrorForm;
	}
	
	public MsgErrorForm deleteEndrProvincialTeamData(EndrProvincialTeamForm endrProvincialTeamForm) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		msgErrorForm.setDataDefaultOk();
		
		try {
			EndrProvincialTeamBean deleteBean = new EndrProvincialTeamBean();
			// All matching properties of the form are copied, so the delete receives whatever key
			// fields the form carried.
			BeanUtils.copyProperties(endrProvincialTeamForm, deleteBean);
			//delete
			boolean isDeleteSuccessful = commonService.deleteEndrProvincialTeam(deleteBean);
			if (isDeleteSuccessful) return msgErrorForm;
			
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("delete Error");
		}  catch (Exception e) {
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("delete Team Error");
			log.error(e.toString(), e);
		}

		return msgErrorForm;
	}
	
}
