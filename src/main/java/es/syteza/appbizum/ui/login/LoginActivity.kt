package es.syteza.appbizum.ui.login
// CHECK-ONLY placeholder, never commit
class LoginActivity : androidx.appcompat.app.AppCompatActivity()
