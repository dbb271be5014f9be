/*
 * Subclass that adds no members and holds exactly the MstOperidTabBean fields.
 */
package th.co.norvodor.endrprint.model.bean.form.master;

import th.co.norvodor.endrprint.model.bean.master.MstOperidTabBean;

public class EndrOperidTabForm extends MstOperidTabBean {

}
