/*
 * Subclass that adds no members and holds exactly the EndrProvincialTeamBean fields.
 */
package th.co.norvodor.endrprint.model.bean.form.master;

import th.co.norvodor.endrprint.model.bean.master.EndrProvincialTeamBean;

public class EndrProvincialTeamForm extends EndrProvincialTeamBean {

}
