/*
 * Checks a user ID and password against stored users and, on a match, records the login in the
 * session. The caller reads the outcome from the returned form's login flag, "1" for success and
 * "0" otherwise.
 */
package th.co.norvodor.endrprint.controller.service;

import org.apache.log4j.Logger;

import th.co.norvodor.endrprint.dao.serviceImp.CommonServiceImp;
import th.co.norvodor.endrprint.dao.serviceInterface.CommonServiceInterface;
import th.co.norvodor.endrprint.model.bean.form.master.EndrUserLoginForm;
import th.co.norvodor.endrprint.util.SessionUtil;
import th.co.norvodor.endrprint.util.TextContent;

public class LoginService {
	private Logger log = Logger.getLogger(LoginService.class);
	/**
	 * Each LoginService builds its own CommonServiceImp rather than receiving one.
	 */
	CommonServiceInterface commonService = new CommonServiceImp();
	
	public EndrUserLoginForm autherizeUser(EndrUserLoginForm bean){
		EndrUserLoginForm userLogin = new EndrUserLoginForm();
		
		try {
			try {
				userLogin = commonService.searchUserLoginBeanByUserId(bean.getUserId(), bean.getUserPassword());
				if(userLogin != null ){
					userLogin.setFlagLogin("1");
					SessionUtil.getSession().setAttribute("@UserBeans",userLogin);
					SessionUtil.getSession().setAttribute("dv",TextContent.DEPLOYMENT_VERSION);
					SessionUtil.getPathFile("100000");
					// The returned object is always a different one from the argument: either the
					// found user, or a fresh form flagged "0" when no user matches or any
					// exception occurs, including a null argument.
					bean = userLogin;
				}else {
					userLogin = new EndrUserLoginForm();
					userLogin.setFlagLogin("0");
					bean = userLogin;
				}
					
			}
			catch (Exception ee) {
				log.error(ee.toString(), ee);
				userLogin = new EndrUserLoginForm();
				userLogin.setFlagLogin("0");
				bean = userLogin;
			}
			
		}
		finally{
		}
		
		return bean;
	}
	
}
