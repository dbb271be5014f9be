/*
 * Subclass that adds no members and holds exactly the MstTeamTabBean fields.
 */
package th.co.norvodor.endrprint.model.bean.form.master;

import th.co.norvodor.endrprint.model.bean.master.MstTeamTabBean;

public class MstTeamTabForm extends MstTeamTabBean {

}
