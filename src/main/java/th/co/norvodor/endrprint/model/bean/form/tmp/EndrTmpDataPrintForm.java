/*
 * Subclass that adds no members and holds exactly the EndrTmpDataPrintBean fields.
 */
package th.co.norvodor.endrprint.model.bean.form.tmp;

import th.co.norvodor.endrprint.model.bean.tmp.EndrTmpDataPrintBean;

public class EndrTmpDataPrintForm extends EndrTmpDataPrintBean {

}
