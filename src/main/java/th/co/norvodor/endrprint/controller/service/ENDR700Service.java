/*
 * Saves team records from MstTeamTabForm input, with one method for new data and one for edits,
 * each copying the form into a MstTeamTabBean and writing it with insertTeamTab. Duplicates are
 * found by searching on the pair of team and BPM team, and a match stops the save with flag 1.
 * Exceptions from the lookup, the copy or the insert are logged and reported as "save Team Error".
 */
package th.co.norvodor.endrprint.controller.service;

import java.util.List;

import org.apache.log4j.Logger;
import org.springframework.beans.BeanUtils;

import th.co.norvodor.endrprint.controller.AbstractMasterController;
import th.co.norvodor.endrprint.model.bean.form.MsgErrorForm;
import th.co.norvodor.endrprint.model.bean.form.master.MstTeamTabForm;
import th.co.norvodor.endrprint.model.bean.master.MstTeamTabBean;

public class ENDR700Service extends AbstractMasterController {
	static Logger log = Logger.getLogger(ENDR700Service.class);

	public MsgErrorForm saveTeamTabNewData(MstTeamTabForm newData) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		try {
			//check Data in DB
			MstTeamTabForm schTeamTab = new MstTeamTabForm();
			schTeamTab.setTeam(newData.getTeam());
			schTeamTab.setBpmTeam(newData.getBpmTeam());
			// The search form sets both fields, so a row matches only when its team and BPM team
			// both equal the new values.
			List<MstTeamTabForm> result = commonService.searchMstTeamTabBeanByBean(schTeamTab);
			
			if (result != null && result.size() > 0) {
				msgErrorForm.setErrorFlag(getBigDecimal("1"));
				msgErrorForm.setErrorDesc("ข้อมูลนี้มีในระบบแล้ว");
				return msgErrorForm;
			}
			
			MstTeamTabBean teamTabBeanSave = new MstTeamTabBean();
			BeanUtils.copyProperties(newData, teamTabBeanSave);
			commonService.insertTeamTab(teamTabBeanSave);
		}  catch (Exception e) {
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("save Team Error");
			log.error(e.toString(), e);
		}

		return msgErrorForm;
	}

	public MsgErrorForm saveTeamTabData(MstTeamTabForm newData, MstTeamTabForm oldData) {
		MsgErrorForm msgErrorForm = new MsgErrorForm();
		
		try {
			// The duplicate check runs only when the BPM team changed; a null BPM team on newData
			// throws here and is reported by the catch block.
			if (!newData.getBpmTeam().equals(oldData.getBpmTeam())) {//Edit Team type code
				//check Data in DB
				MstTeamTabForm schTeamTab = new MstTeamTabForm();
				schTeamTab.setTeam(newData.getTeam());
				schTeamTab.setBpmTeam(newData.getBpmTeam());
				List<MstTeamTabForm> result = commonService.searchMstTeamTabBeanByBean(schTeamTab);
				
				if (result != null && result.size() > 0) {
					msgErrorForm.setErrorFlag(getBigDecimal("1"));
					msgErrorForm.setErrorDesc("ข้อมูลนี้มีในระบบแล้ว");
					return msgErrorForm;
				}
			}
			
			MstTeamTabBean teamTabBeanSave = new MstTeamTabBean();
			BeanUtils.copyProperties(newData, teamTabBeanSave);
			// The edit is written through the same insert call used for new data; oldData is read
			// only for the comparison above.
			commonService.insertTeamTab(teamTabBeanSave);
		}  catch (Exception e) {
			msgErrorForm.setErrorFlag(getBigDecimal("1"));
			msgErrorForm.setErrorDesc("save Team Error");
			log.error(e.toString(), e);
		}

		return msgErrorForm;
	}
}
